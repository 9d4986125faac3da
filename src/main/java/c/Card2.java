/*
 * Drives the per-tick animation, movement and attack behaviour of one entity as a state machine
 * selected by FieldAccessors.getMode. update() first checks that the entity's frame set exists and
 * its current frame is valid. It then runs the mode's branch, which picks frameIndex2, moves
 * centerX and alternatePosition, adjusts countdown, frameSize and animState, and queues hit
 * events, effects or projectiles. Static tables such as monsterTypes and orderTables are shared by
 * all instances and must be loaded before the modes that read them run. clears() drops those
 * tables and resets lastStamp.
 */
package c;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;
import app.main2.StringDecoder;

public final class Card2 extends Cell {	
	/**
	 * Shared across instances; in this file it is only reset, by clears().
	 */
	public static PageLayout defaultSprite;
	/**
	 * Shared cache that clears() sets to null; nothing else here reads it.
	 */
	private static Cache frameTable;
	
	/**
	 * Per-type data indexed by the monsterType field; mode 3 reads movable, range and
	 * attackFrames, and mode 5 reads loopFrames.
	 */
	public static ResourceTable[] monsterTypes;
	
	/**
	 * Shared table, nulled by clears(); update does not read it.
	 */
	private static byte[][] animationFrames;
	
	/**
	 * Shared stamp, reset to 0 by clears().
	 */
	private static long lastStamp;
	
	public static ItemList codec;
	/**
	 * Shared frame data, nulled together with the other static tables in clears().
	 */
	private static byte[][] frameData;
	/**
	 * Rows are indexed by monsterType - 168, so only types 168 and above can use them; mode 9
	 * cycles through a row by frame tick.
	 */
	private static byte[][] orderTables;
	
	/**
	 * Selects the row of attackFrames played during an attack; it is copied into stance when the
	 * countdown-0 attack path starts.
	 */
	private byte animationIndex;
	/**
	 * Reset to the cell's sprite when the entity is found outside the visible bounds in mode 1.
	 */
	public int animFrame;
	
	/**
	 * Receives the result when stance is 1 in mode 3: it is marked finished when close, otherwise
	 * a projectile is launched for it.
	 */
	private Target owner;
	/**
	 * Dropped when an attack animation wraps back to its first frame.
	 */
	private Card2 linked;
	
	/**
	 * Shifts the wait in mode 4: the threshold is idleOffset % 5 + 40, so idleOffset 7 gives 42
	 * and the rise happens when countdown reaches 43.
	 */
	public short idleOffset;
	
	public boolean facingLeft;
	
	/**
	 * Chooses how the last-frame hit effect is shown: 0 spawns a facing effect, 1 emits particles,
	 * but only when delay is not negative.
	 */
	private byte depth;
	/**
	 * Passed as the column argument when a player-side projectile is launched.
	 */
	public short columnCount;
	
	/**
	 * When set, stops both the return-to-base easing and the approach toward the frame target in
	 * mode 3.
	 */
	public boolean closed;
	/**
	 * Working horizontal position; mode 1 sets it to posX plus velocity, and mode 3 eases it
	 * toward a target or back to baseX.
	 */
	public int centerX;
	
	/**
	 * Target layout that hits are applied to; the death path in update sets it to null after
	 * sending the hit event.
	 */
	private PageLayout frame;
	
	/**
	 * Passed as the column argument when a non-player projectile is launched.
	 */
	public short layer;
	public boolean dirty;
	/**
	 * Working vertical position, eased toward baseY or a target and raised or dropped by modes 4
	 * and 6.
	 */
	public int alternatePosition;
	private PageLayout pathTarget;
	/**
	 * Reused as the effect id spawned at the end of an attack; for depth 1 a negative value
	 * suppresses the particles.
	 */
	private short delay;
	public boolean blocked;
	
	/**
	 * Direction factor: the approach path sets it to 1 or -1 toward the target, while the attack
	 * path sets it to 0 or 1 by side. Launch offsets multiply by it, so scale -1 with (scale - 1)
	 * * 30 shifts the launch 60 to the left.
	 */
	public int scale = 1;
	public boolean active;
	/**
	 * State code that update requests for the next tick; update writes it but never reads it back.
	 */
	public int animState;
	
	/**
	 * When false, the attack path skips frame stepping and spawns its effect on every tick
	 * instead; the value is also passed to takeHit and launch.
	 */
	public boolean visible;
	
	/**
	 * Home x position that centerX eases back to, and the centre of the allowed range during an
	 * attack.
	 */
	public int baseX;
	
	/**
	 * Cleared whenever a hit is delivered or a projectile is launched on the entity's behalf.
	 */
	public boolean alive;
	
	/**
	 * Home y position; mode 6 drops alternatePosition down to it, and mode 3 eases back to it.
	 */
	public int baseY;
	public int monsterType;
	
	/**
	 * cameraX and cameraY are passed unchanged to takeHit when a hit lands on frame.
	 */
	public int cameraX;
	public int cameraY;

	/**
	 * Frame chosen for this tick by whichever mode branch ran.
	 */
	private int frameIndex2;
	/**
	 * Multi-use counter: a step count plus one in modes 1 and 2, a 0/1 phase flag in mode 3, and a
	 * tick counter in modes 4 and 6.
	 */
	private int countdown;
	/**
	 * Horizontal speed-like value derived from velocityOf; it is zeroed on reset or when the
	 * entity returns home.
	 */
	private int frameSize;
	/**
	 * Set from lifeOf, or to 16 when standing on a tile whose flag bit 2 is set.
	 */
	private int attackTimer;
	
	/**
	 * Zeroed by most modes and by the off-screen reset.
	 */
	private int idleTicks;
	/**
	 * Attack row in use: copied from animationIndex at attack start, and compared with 1 to route
	 * a hit to owner.
	 */
	private int stance;
	/**
	 * Position within the current attack or loop animation; it wraps to 0 at the end of the row.
	 */
	private int frameCounter;

	/**
	 * Runs one tick for this entity. Nested guards let it continue only when the frame set and the
	 * current frame entry exist (players skip the bounds check), the mode is not 0, and the
	 * health/target condition holds. It then dispatches on mode. The off-screen reset in mode 1
	 * returns early, which skips the final queue and flag steps.
	 */
	public final void update() {
		// direction byte for the hit effect; stays 1 once set
		int facing = -1;
		// Frame set for this type must exist, otherwise the tick does nothing.
		if(!(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)] == null)) {
			if(!(ConstantAccessors.framesOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == null)) {
				// For non-players the current frame must be inside the frame list and non-null;
				// the || short-circuit lets players skip both checks.
				if(FieldAccessors.isPlayer(this) || !(currentFrame(this) >= ConstantAccessors.framesOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]).length) && !(ConstantAccessors.framesOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])[currentFrame(this)] == null)) {
					// Mode 0 means no behaviour at all this tick.
					if(!(FieldAccessors.getMode(this) == 0)) {
						int nextFrame;
						// Types 168, 179 and 175 with no target are sent to state 8.
						if(targetOf(this) == null && (ConstantAccessors.monsterTypeOf(this) == 168 || ConstantAccessors.monsterTypeOf(this) == 179 || ConstantAccessors.monsterTypeOf(this) == 175)) {
							animState = 8;
						}

						// Continues only when health is disabled or at or below zero, and there is
						// either a pending target or the frame set's span is 0.
						if((!StringCrypt.isHealthEnabled() || StringCrypt.getHealth(this) <= 0) && (!(pendingTargetOf(this) == null) || StringCrypt.spanOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == 0)) {
							// Outside mode 3, a moving entity delivers its hit to the target,
							// drops frame and is marked not alive.
							if(!(FieldAccessors.getMode(this) == 3) && StringCrypt.isMoving(this)) {
								if(!(targetOf(this) == null)) {
									ConstantAccessors.sendEvent(targetOf(this), FieldAccessors.getAnimId(this), StringDecoder.sideOf(this), FieldAccessors.isPlayer(this), StaticAccessors.codeOf(StaticAccessors.cellOf(this)));
									frame = null;
								}
								alive = false;
							}

							// The health test here does not look at isHealthEnabled; any entity at
							// or below zero whose speed is not -1 requests state 1.
							if(StringCrypt.getHealth(this) <= 0 && Config.speed(this) != -1) {
								animState = 1;
							}

							// behaviour per mode
							switch(FieldAccessors.getMode(this)) {
								// Mode 1 clears the five movement flags, then either waits (types
								// 98 and 99) or sets up a step with optional speed jitter and a
								// type-specific frame.
								case 1:
									facingLeft = false;
									closed = false;
									dirty = false;
									blocked = false;
									active = false;
									// Types 98 and 99 only return to state 0 once more than 1200
									// has passed since their stamp, and skip the rest of mode 1.
									if(ConstantAccessors.monsterTypeOf(this) == 98 || ConstantAccessors.monsterTypeOf(this) == 99) {
										if(FieldAccessors.currentTime() - stampOf(this) > 1200L) {
											animState = 0;
										}
										break;
									}

									// countdown is one more than the step count, and
									// alternatePosition moves down by the step count.
									countdown = stepCount(this) + 1;
									alternatePosition = StringDecoder.posY(this) + stepCount(this);
									// Speed jitter keyed on the player's row, or on the player
									// target's row when there is no player. Above row 72, a 1-in-9
									// roll pushes the speed 5 further from zero; otherwise an even
									// roll pulls it 1 toward zero. For example, velocity 3 becomes
									// 8 or 2. A velocity between -1 and 1 leaves frameSize
									// unchanged.
									if(ConstantAccessors.getPlayer() != null) {
										if(Config.cellFor(ConstantAccessors.getPlayer()) != null) {
											if(Config.rowOf(StaticAccessors.columnOf(Config.cellFor(ConstantAccessors.getPlayer()))) > 72) {
												if(FieldAccessors.nextRandom() % 9 == 0) {
													if(velocityOf(this) > 1) {
														frameSize = velocityOf(this) + 5;
													} else if(velocityOf(this) < -1) {
														frameSize = velocityOf(this) - 5;
													}
												}
											} else if(FieldAccessors.nextRandom() % 2 == 0) {
												if(velocityOf(this) > 1) {
													frameSize = velocityOf(this) - 1;
												} else if(velocityOf(this) < -1) {
													frameSize = velocityOf(this) + 1;
												}
											}
										}
									} else if(FieldAccessors.playerTarget() != null) {
										if(Config.cellFor(FieldAccessors.playerTarget()) != null) {
											if(Config.rowOf(StaticAccessors.columnOf(Config.cellFor(FieldAccessors.playerTarget()))) > 72) {
												if(FieldAccessors.nextRandom() % 9 == 0) {
													if(velocityOf(this) > 1) {
														frameSize = velocityOf(this) + 5;
													} else if(velocityOf(this) < -1) {
														frameSize = velocityOf(this) - 5;
													}
												}
											} else if(FieldAccessors.nextRandom() % 2 == 0) {
												if(velocityOf(this) > 1) {
													frameSize = velocityOf(this) - 1;
												} else if(velocityOf(this) < -1) {
													frameSize = velocityOf(this) + 1;
												}
											}
										}
									}

									centerX = ConstantAccessors.posX(this) + velocityOf(this);
									// Frame by type: 209 and 210 give 6; 168, 176, 177, 179, 180
									// and 191 give 7; 178, 181, 183, 185, 188, 192 and 194 give 4;
									// 173 and 184 give 6; 175 gives 8; 170, 186, 189, 190, 195,
									// 196 and 197 give 3; 187 gives 9; 193 gives 5; 174 or a
									// player gives 10; anything else gives 2.
									if(!(ConstantAccessors.monsterTypeOf(this) == 209) && !(ConstantAccessors.monsterTypeOf(this) == 210)) {
										if(!(ConstantAccessors.monsterTypeOf(this) == 168) && !(ConstantAccessors.monsterTypeOf(this) == 176) && !(ConstantAccessors.monsterTypeOf(this) == 177) && !(ConstantAccessors.monsterTypeOf(this) == 179) && !(ConstantAccessors.monsterTypeOf(this) == 180) && !(ConstantAccessors.monsterTypeOf(this) == 191)) {
											if(!(ConstantAccessors.monsterTypeOf(this) == 178) && !(ConstantAccessors.monsterTypeOf(this) == 181) && !(ConstantAccessors.monsterTypeOf(this) == 183) && !(ConstantAccessors.monsterTypeOf(this) == 185) && !(ConstantAccessors.monsterTypeOf(this) == 188) && !(ConstantAccessors.monsterTypeOf(this) == 192) && !(ConstantAccessors.monsterTypeOf(this) == 194)) {
												if(!(ConstantAccessors.monsterTypeOf(this) == 173) && !(ConstantAccessors.monsterTypeOf(this) == 184)) {
													if(ConstantAccessors.monsterTypeOf(this) == 175) {
														nextFrame = 8;
													} else if(!(ConstantAccessors.monsterTypeOf(this) == 170) && !(ConstantAccessors.monsterTypeOf(this) == 195) && !(ConstantAccessors.monsterTypeOf(this) == 196) && !(ConstantAccessors.monsterTypeOf(this) == 197) && !(ConstantAccessors.monsterTypeOf(this) == 186) && !(ConstantAccessors.monsterTypeOf(this) == 189) && !(ConstantAccessors.monsterTypeOf(this) == 190)) {
														if(ConstantAccessors.monsterTypeOf(this) == 187) {
															nextFrame = 9;
														} else if(ConstantAccessors.monsterTypeOf(this) == 193) {
															nextFrame = 5;
														} else if(ConstantAccessors.monsterTypeOf(this) == 174) {
															nextFrame = 10;
														} else if(FieldAccessors.isPlayer(this)) {
															nextFrame = 10;
														} else {
															nextFrame = 2;
														}
													} else {
														nextFrame = 3;
													}
												} else {
													nextFrame = 6;
												}
											} else {
												nextFrame = 4;
											}
										} else {
											nextFrame = 7;
										}
									} else {
										nextFrame = 6;
									}

									frameIndex2 = nextFrame;
									// outside the visible area: reset and stop
									if(StringDecoder.posY(this) > StaticAccessors.columnLimit() * 24 || ConstantAccessors.posX(this) < StringCrypt.minRow() * 24 || ConstantAccessors.posX(this) > StringCrypt.maxRow() * 24) {
										countdown = 0;
										frameSize = 0;
										alternatePosition = 0;
										centerX = 0;
										animFrame = ConstantAccessors.spriteOf(StaticAccessors.cellOf(this));
										animState = 0;
										// Types below 168 idle on frame 0; higher types take a
										// random entry from their order table row.
										if(ConstantAccessors.monsterTypeOf(this) < 168) {
											frameIndex2 = 0;
										} else {
											// One random value is drawn and dropped before the
											// roll, so the generator advances twice here.
											FieldAccessors.nextRandom();
											int roll = FieldAccessors.nextRandom();
											// The roll modulo the row length picks the entry; for
											// type 170 with a 4-entry row, a roll of 10 picks
											// index 2.
											int count = orderTableSet()[ConstantAccessors.monsterTypeOf(this) - 168].length;
											frameIndex2 = orderTableSet()[ConstantAccessors.monsterTypeOf(this) - 168][roll % count];
										}

										idleTicks = 0;
										// Returning here skips the queue-on-death and updateFlag
										// steps at the end of update.
										return;
									}

									// With no life left on a tile whose flag bit 2 is set,
									// countdown goes negative by the step count, capped at 4: a
									// step count of 7 gives -4, and 3 gives -3.
									if(lifeOf(this) == 0 && (StringDecoder.flagsAt(ConstantAccessors.posX(this), StringDecoder.posY(this)) & 2) == 2) {
										countdown = stepCount(this) > 4 ? -4 : -stepCount(this);
										attackTimer = 16;
									}

									// Exclusive with the branch above, because that branch needs
									// lifeOf to be 0.
									if(lifeOf(this) > 0) {
										attackTimer = lifeOf(this) - 1;
									}
									break;
								// Mode 2 picks a frame for frame-set types 0 to 5 and may request
								// state 5 once enough steps have passed.
								case 2:
									idleTicks = 0;
									switch(StringDecoder.typeOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])) {
										case 0:
										case 1:
										case 2:
										case 3:
											// Types 209 and 210, and the listed group 173 to 185,
											// use frame 1; 168 uses 6; 174 uses 4; others use 0.
											if(!(ConstantAccessors.monsterTypeOf(this) == 209) && !(ConstantAccessors.monsterTypeOf(this) == 210)) {
												if(!(ConstantAccessors.monsterTypeOf(this) == 173) && !(ConstantAccessors.monsterTypeOf(this) == 175) && !(ConstantAccessors.monsterTypeOf(this) == 176) && !(ConstantAccessors.monsterTypeOf(this) == 177) && !(ConstantAccessors.monsterTypeOf(this) == 179) && !(ConstantAccessors.monsterTypeOf(this) == 180) && !(ConstantAccessors.monsterTypeOf(this) == 181) && !(ConstantAccessors.monsterTypeOf(this) == 183) && !(ConstantAccessors.monsterTypeOf(this) == 184) && !(ConstantAccessors.monsterTypeOf(this) == 185)) {
													if(!(ConstantAccessors.monsterTypeOf(this) == 168) && !(ConstantAccessors.monsterTypeOf(this) == 179)) {
														if(ConstantAccessors.monsterTypeOf(this) == 174) {
															frameIndex2 = 4;
														} else {
															frameIndex2 = 0;
														}
													} else {
														frameIndex2 = 6;
													}
												} else {
													frameIndex2 = 1;
												}
											} else {
												frameIndex2 = 1;
											}

											countdown = stepCount(this) + 1;
											// Needs the step count above speed % 10 + 10 and the
											// timeout to have elapsed; for speed 23 the step count
											// must be at least 14.
											if(stepCount(this) > Config.speed(this) % 10 + 10 && FieldAccessors.currentTime() - (timeoutBaseOf(this) + timeoutDelay()) >= 0L) {
												animState = 5;
											}

											if(FieldAccessors.isPlayer(this)) {
												// For non-negative rolls, frame 1 is chosen only for
												// remainders 0 and 1, which is 2 out of 101.
												if(FieldAccessors.nextRandom() % 101 > 1) {
													nextFrame = 0;
												} else {
													nextFrame = 1;
												}

												frameIndex2 = nextFrame;
											}
											break;
										case 4:
										case 5:
											// Players read their frame from the entry table at
											// their animation index; types below 168 take frame 0
											// for remainders 2 and 3 and frame 1 otherwise; higher
											// types use pickFrameAlt.
											if(FieldAccessors.isPlayer(this)) {
												frameIndex2 = ConstantAccessors.framesOfEntry(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])[animIndexOf(this)];
											} else if(ConstantAccessors.monsterTypeOf(this) < 168) {
												if(FieldAccessors.nextRandom() % 4 > 1) {
													nextFrame = 0;
												} else {
													nextFrame = 1;
												}

												frameIndex2 = nextFrame;
											} else {
												frameIndex2 = pickFrameAlt(this, FieldAccessors.nextRandom());
											}

											countdown = stepCount(this) + 1;
											// For speed 7 the threshold is 7 % 3 = 1, so state 5
											// is requested from step count 2.
											if(stepCount(this) > Config.speed(this) % 3) {
												animState = 5;
											}
											break;
										default:
											break;
									}
									break;
								// Mode 3 is the attack mode. With no primary or secondary target
								// it runs one of three paths: a negative path offset means
								// approach and resolve a hit; otherwise countdown 0 plays the
								// attack animation and countdown 1 returns home. With either
								// target set, only updateState2 runs.
								case 3:
									if(primaryTargetOf(this) == null && secondaryTargetOf(this) == null) {
										if(pathOffsetOf(this) < 0) {
											// Approach frame by type: 209, 210, 176, 177 and 179
											// give 6; 175 gives 7; the listed group 180 to 202
											// gives 3; 193 gives 4; 187, 168 and 174 use
											// pickFrame; others roll, taking 0 (or 3 for frame-set
											// type 5) on remainder 2 or 3 and 1 otherwise.
											if(!(ConstantAccessors.monsterTypeOf(this) == 209) && !(ConstantAccessors.monsterTypeOf(this) == 210)) {
												if(!(ConstantAccessors.monsterTypeOf(this) == 176) && !(ConstantAccessors.monsterTypeOf(this) == 177) && !(ConstantAccessors.monsterTypeOf(this) == 179)) {
													if(ConstantAccessors.monsterTypeOf(this) == 175) {
														nextFrame = 7;
													} else if(!(ConstantAccessors.monsterTypeOf(this) == 180) && !(ConstantAccessors.monsterTypeOf(this) == 181) && !(ConstantAccessors.monsterTypeOf(this) == 183) && !(ConstantAccessors.monsterTypeOf(this) == 184) && !(ConstantAccessors.monsterTypeOf(this) == 173) && !(ConstantAccessors.monsterTypeOf(this) == 188) && !(ConstantAccessors.monsterTypeOf(this) == 192) && !(ConstantAccessors.monsterTypeOf(this) == 194) && !(ConstantAccessors.monsterTypeOf(this) == 202)) {
														if(ConstantAccessors.monsterTypeOf(this) == 193) {
															nextFrame = 4;
														} else if(!(ConstantAccessors.monsterTypeOf(this) == 187) && !(ConstantAccessors.monsterTypeOf(this) == 168) && !(ConstantAccessors.monsterTypeOf(this) == 175) && !(ConstantAccessors.monsterTypeOf(this) == 176) && !(ConstantAccessors.monsterTypeOf(this) == 179) && !(ConstantAccessors.monsterTypeOf(this) == 174)) {
															if(FieldAccessors.nextRandom() % 4 > 1) {
																if(StringDecoder.typeOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == 5) {
																	nextFrame = 3;
																} else {
																	nextFrame = 0;
																}
															} else {
																nextFrame = 1;
															}
														} else {
															nextFrame = pickFrame(this, FieldAccessors.nextRandom());
														}
													} else {
														nextFrame = 3;
													}
												} else {
													nextFrame = 6;
												}
											} else {
												nextFrame = 6;
											}

											frameIndex2 = nextFrame;
											// Target coordinates are only resolved on step 0;
											// every branch below ends with the break after scale
											// is set.
											if(stepCount(this) == 0) {
												int targetPosX;
												int targetPosY;
												// Target kind 0 reads the main target, kind 1 the
												// alternate target, and any other kind falls back to
												// (0, 0).
												if(targetKind(this) == 0) {
													targetPosX = Config.targetX(targetOf(this));
													targetPosY = StringDecoder.targetY(targetOf(this));
												} else if(targetKind(this) == 1) {
													targetPosX = FieldAccessors.altX(altTargetOf(this));
													targetPosY = StaticAccessors.altY(altTargetOf(this));
												} else {
													targetPosY = 0;
													targetPosX = 0;
												}

												// Within 24 horizontally, or with frame-set type 0,
												// the frame is replaced by the close-range choice
												// below.
												if(ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) < 24 || ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) < 5 || StringDecoder.typeOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == 0) {
													if(!(ConstantAccessors.monsterTypeOf(this) == 168) && !(ConstantAccessors.monsterTypeOf(this) == 176) && !(ConstantAccessors.monsterTypeOf(this) == 177) && !(ConstantAccessors.monsterTypeOf(this) == 179)) {
														if(ConstantAccessors.monsterTypeOf(this) == 175) {
															nextFrame = 7;
														} else if(!(ConstantAccessors.monsterTypeOf(this) == 180) && !(ConstantAccessors.monsterTypeOf(this) == 181) && !(ConstantAccessors.monsterTypeOf(this) == 183) && !(ConstantAccessors.monsterTypeOf(this) == 184) && !(ConstantAccessors.monsterTypeOf(this) == 173) && !(ConstantAccessors.monsterTypeOf(this) == 202)) {
															if(!(ConstantAccessors.monsterTypeOf(this) == 187) && !(ConstantAccessors.monsterTypeOf(this) == 168) && !(ConstantAccessors.monsterTypeOf(this) == 179) && !(ConstantAccessors.monsterTypeOf(this) == 174)) {
																// A frame list of exactly three entries uses frame 0
																// for close range; any other length uses 3.
																if(ConstantAccessors.framesOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]).length == 3) {
																	nextFrame = 0;
																} else {
																	nextFrame = 3;
																}
															} else {
																nextFrame = pickFrame(this, FieldAccessors.nextRandom());
															}
														} else {
															nextFrame = 3;
														}
													} else {
														nextFrame = 6;
													}

													frameIndex2 = nextFrame;
												}

												// A player within 48 horizontally, or with frame-set
												// type 0, takes the same length-based choice.
												if(FieldAccessors.isPlayer(this) && (ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) < 48 || ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) < 10 || StringDecoder.typeOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == 0)) {
													if(ConstantAccessors.framesOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]).length == 3) {
														nextFrame = 0;
													} else {
														nextFrame = 3;
													}

													frameIndex2 = nextFrame;
												}

												if(FieldAccessors.isPlayer(this)) {
													// Players step through row 0 of framesAt when near
													// and row 1 when far. frameCounter gets the next
													// index and is reset to 0 once the current index
													// reaches the row length.
													frameCounter = animIndexOf(this) + 1;
													if(ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) < 48 || ConstantAccessors.magnitude(targetPosY - StringDecoder.posY(this)) < 10) {
														if(animIndexOf(this) >= StringDecoder.framesAt(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])[0].length) {
															frameCounter = 0;
														}

														frameIndex2 = StringDecoder.framesAt(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])[0][animIndexOf(this)];
													} else {
														if(animIndexOf(this) >= StringDecoder.framesAt(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])[1].length) {
															frameCounter = 0;
														}

														frameIndex2 = StringDecoder.framesAt(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])[1][animIndexOf(this)];
													}
												}

												// Frames 3, 6 and 7 mark the attack as triggered by
												// setting the phase flag.
												if(currentFrame(this) == 3 || currentFrame(this) == 6 || currentFrame(this) == 7) {
													countdown = 1;
												}

												if(!(StringDecoder.typeOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == 0) && !ConstantAccessors.isBusy(this) && StaticAccessors.queueEventOk(this) && Config.isSolid(this)) {
													// Moves a third of the way toward the target with
													// truncating division: posX 100 and target 160 give
													// 120, while target 99 leaves 100.
													centerX = ConstantAccessors.posX(this) + (targetPosX - ConstantAccessors.posX(this)) / 3;
												}

												// Leaving the window targetPosition ± span also sets
												// the flag; targetPosition 200 with span 30 allows
												// 170 to 230.
												if(ConstantAccessors.posX(this) > FieldAccessors.targetPosition(this) + StringCrypt.spanOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])) {
													countdown = 1;
												}

												if(ConstantAccessors.posX(this) < FieldAccessors.targetPosition(this) - StringCrypt.spanOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])) {
													countdown = 1;
												}

												if((StringDecoder.typeOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == 4 || StringDecoder.typeOf(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == 5) && !ConstantAccessors.isBusy(this)) {
													// Frame-set types 4 and 5 close a twentieth of the
													// vertical gap: posY 100 and target 160 give 103.
													alternatePosition = StringDecoder.posY(this) + (targetPosY - StringDecoder.posY(this)) / 20;
												}

												frameSize = velocityOf(this) + 1;
												// A hit resolves when any of these holds: a player
												// within 48 horizontally and 15 vertically; anyone
												// within 12 on both axes; velocity above 12; step
												// count 1; or codes 166 and 167 reaching the
												// second-to-last index of row 0.
												if(FieldAccessors.isPlayer(this) && ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) < 48 && ConstantAccessors.magnitude(targetPosY - StringDecoder.posY(this)) < 15 || ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) < 12 && ConstantAccessors.magnitude(targetPosY - StringDecoder.posY(this)) < 12 || velocityOf(this) > 12 || stepCount(this) == 1 || FieldAccessors.frameSets() != null && !(StringDecoder.framesAt(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)]) == null) && animIndexOf(this) == StringDecoder.framesAt(FieldAccessors.frameSets()[ConstantAccessors.monsterTypeOf(this)])[0].length - 2 && (StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 166 || StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 167)) {
													countdown = 1;
													if(targetKind(this) == 0) {
														// A player in close range delivers the hit event at
														// once, then queues visual events by cell code.
														// Where a side matters, queueEvent is used when the
														// target is to the right, and queueEventBack with
														// direction -1 when it is not.
														if(FieldAccessors.isPlayer(this) && ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) < 48 && ConstantAccessors.magnitude(targetPosY - StringDecoder.posY(this)) < 15) {
															ConstantAccessors.sendEvent(targetOf(this), FieldAccessors.getAnimId(this), StringDecoder.sideOf(this), FieldAccessors.isPlayer(this), StaticAccessors.codeOf(StaticAccessors.cellOf(this)));
															alive = false;
															if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 210) {
																if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																	StaticAccessors.queueEvent(142, ConstantAccessors.posX(this), StringDecoder.posY(this), 1);
																} else {
																	ConstantAccessors.queueEventBack(142, ConstantAccessors.posX(this), StringDecoder.posY(this), 1, (byte)-1);
																}
															} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 209) {
																if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																	StaticAccessors.queueEvent(108, ConstantAccessors.posX(this), StringDecoder.posY(this), 1);
																} else {
																	ConstantAccessors.queueEventBack(108, ConstantAccessors.posX(this), StringDecoder.posY(this), 1, (byte)-1);
																}
															} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 114) {
																Config.sendMessage(79, targetOf(this), 3);
															} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 115) {
																// Code 115 always resets cycleIndex, but sets
																// cycleCount only when the target is the player
																// target; it then queues three events at the target
																// x and 40 to either side.
																if(targetOf(this) == FieldAccessors.playerTarget()) {
																	GameScreen.cycleCount = 1;
																}

																GameScreen.cycleIndex = 0;
																StaticAccessors.queueEvent(81, Config.targetX(targetOf(this)), Config.offsetY(this) + StringCrypt.randomOffset(), 2);
																StaticAccessors.queueEvent(81, Config.targetX(targetOf(this)) - 40, Config.offsetY(this) + StringCrypt.randomOffset(), 2);
																StaticAccessors.queueEvent(81, Config.targetX(targetOf(this)) + 40, Config.offsetY(this) + StringCrypt.randomOffset(), 2);
															} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 116) {
																if(targetOf(this) == FieldAccessors.playerTarget()) {
																	GameScreen.cycleCount = 1;
																	GameScreen.cycleIndex = 0;
																}

																if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																	// The spawn height is half the box height above
																	// posY, plus 5.
																	StaticAccessors.queueEvent(86, ConstantAccessors.posX(this), StringDecoder.posY(this) - ConstantAccessors.heightBox(this) / 2 + 5, 1);
																} else {
																	StaticAccessors.queueEvent(88, ConstantAccessors.posX(this), StringDecoder.posY(this) - ConstantAccessors.heightBox(this) / 2 + 5, 1);
																}

																StaticAccessors.queueEvent(87, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)) - StringDecoder.halfHeight(targetOf(this)) / 2, 2);
																StaticAccessors.queueEvent(87, Config.targetX(targetOf(this)) - 40, StringDecoder.targetY(targetOf(this)) - StringDecoder.halfHeight(targetOf(this)) / 2, 2);
																StaticAccessors.queueEvent(87, Config.targetX(targetOf(this)) + 40, StringDecoder.targetY(targetOf(this)) - StringDecoder.halfHeight(targetOf(this)) / 2, 2);
															} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 138) {
																if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																	StaticAccessors.queueEvent(89, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this) - ConstantAccessors.heightBox(this) / 2 - 5, 1);
																} else {
																	ConstantAccessors.queueEventBack(89, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this) - ConstantAccessors.heightBox(this) / 2 - 5, 1, (byte)-1);
																}

																Config.sendMessage(90, targetOf(this), 2);
															} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 139) {
																if(targetOf(this) == FieldAccessors.playerTarget()) {
																	GameScreen.cycleCount = 1;
																	GameScreen.cycleIndex = 0;
																}

																Config.sendMessage(91, targetOf(this), 2);
															} else if(!(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 140) && !(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 161)) {
																if(!(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 141) && !(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 162)) {
																	if(!(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 144) && !(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 163)) {
																		if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 160) {
																			if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																				StaticAccessors.queueEvent(123, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this) - 5, 1);
																			} else {
																				ConstantAccessors.queueEventBack(123, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this) - 5, 1, (byte)-1);
																			}

																			Config.sendMessage(91, targetOf(this), 1);
																		} else if(!(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 164) && !(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 165)) {
																			if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 167) {
																				if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																					StaticAccessors.queueEvent(125, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																				} else {
																					ConstantAccessors.queueEventBack(125, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																				}
																			} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 166) {
																				if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																					StaticAccessors.queueEvent(108, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																				} else {
																					ConstantAccessors.queueEventBack(108, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																				}
																			} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 198) {
																				if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																					StaticAccessors.queueEvent(143, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																				} else {
																					ConstantAccessors.queueEventBack(143, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																				}
																			} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 199) {
																				if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																					StaticAccessors.queueEvent(144, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																				} else {
																					ConstantAccessors.queueEventBack(144, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																				}
																			} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 200) {
																				if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																					StaticAccessors.queueEvent(142, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																				} else {
																					ConstantAccessors.queueEventBack(142, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																				}
																			} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 201) {
																				if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																					StaticAccessors.queueEvent(144, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																				} else {
																					ConstantAccessors.queueEventBack(144, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																				}
																			} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 203) {
																				if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																					StaticAccessors.queueEvent(159, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																					// For 203 and 204 a second event is queued at the
																					// target, carrying direction 1 or -1 to match the
																					// side.
																					StaticAccessors.queueEvent(156, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)), 1);
																				} else {
																					ConstantAccessors.queueEventBack(159, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																					StaticAccessors.queueEvent(156, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)), -1);
																				}
																			} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 204) {
																				if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																					StaticAccessors.queueEvent(159, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																					StaticAccessors.queueEvent(173, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)), 1);
																				} else {
																					ConstantAccessors.queueEventBack(159, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																					StaticAccessors.queueEvent(173, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)), -1);
																				}
																			}
																		} else {
																			if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																				StaticAccessors.queueEvent(125, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																			} else {
																				ConstantAccessors.queueEventBack(125, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																			}

																			Config.sendMessage(90, targetOf(this), 1);
																		}
																	} else {
																		// Codes 144 and 163 share this block with 140 and
																		// 161: cycle reset for the player target, message
																		// 112, and four events around the target.
																		if(targetOf(this) == FieldAccessors.playerTarget()) {
																			GameScreen.cycleCount = 1;
																			GameScreen.cycleIndex = 0;
																		}

																		Config.sendMessage(112, targetOf(this), 2);
																		StaticAccessors.queueEvent(109, Config.targetX(targetOf(this)) - 40, StringDecoder.targetY(targetOf(this)) - 40, 1);
																		StaticAccessors.queueEvent(109, Config.targetX(targetOf(this)) + 40, StringDecoder.targetY(targetOf(this)) - 40, 1);
																		StaticAccessors.queueEvent(109, Config.targetX(targetOf(this)) - 20, StringDecoder.targetY(targetOf(this)), 2);
																		StaticAccessors.queueEvent(109, Config.targetX(targetOf(this)) + 20, StringDecoder.targetY(targetOf(this)), 2);
																	}
																} else {
																	if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																		StaticAccessors.queueEvent(108, ConstantAccessors.posX(this) + StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1);
																	} else {
																		ConstantAccessors.queueEventBack(108, ConstantAccessors.posX(this) - StringCrypt.widthOf(this) / 2, StringDecoder.posY(this), 1, (byte)-1);
																	}

																	// The flag code is narrowed to a byte to serve as
																	// this event's direction argument.
																	ConstantAccessors.queueEventBack(122, ConstantAccessors.posX(this), StringDecoder.posY(this), 1, (byte)StaticAccessors.getFlagCode(this));
																	Config.sendMessage(91, targetOf(this), 1);
																}
															} else {
																if(targetOf(this) == FieldAccessors.playerTarget()) {
																	GameScreen.cycleCount = 1;
																	GameScreen.cycleIndex = 0;
																}

																Config.sendMessage(112, targetOf(this), 2);
																StaticAccessors.queueEvent(109, Config.targetX(targetOf(this)) - 40, StringDecoder.targetY(targetOf(this)) - 40, 1);
																StaticAccessors.queueEvent(109, Config.targetX(targetOf(this)) + 40, StringDecoder.targetY(targetOf(this)) - 40, 1);
																StaticAccessors.queueEvent(109, Config.targetX(targetOf(this)) - 20, StringDecoder.targetY(targetOf(this)), 2);
																StaticAccessors.queueEvent(109, Config.targetX(targetOf(this)) + 20, StringDecoder.targetY(targetOf(this)), 2);
															}
														} else if(ConstantAccessors.magnitude(targetPosX - ConstantAccessors.posX(this)) >= 24 || ConstantAccessors.magnitude(targetPosY - StringDecoder.posY(this)) >= 15) {
															if(FieldAccessors.isPlayer(this)) {
																if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 210) {
																	if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																		StaticAccessors.queueEvent(178, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)), 1);
																	} else {
																		ConstantAccessors.queueEventBack(178, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)), 1, (byte)-1);
																	}
																} else if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 209) {
																	if(Config.targetX(targetOf(this)) > ConstantAccessors.posX(this)) {
																		StaticAccessors.queueEvent(179, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)), 1);
																	} else {
																		ConstantAccessors.queueEventBack(179, Config.targetX(targetOf(this)), StringDecoder.targetY(targetOf(this)), 1, (byte)-1);
																	}
																} else if(!(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 114) && !(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 115)) {
																	if(StaticAccessors.codeOf(StaticAccessors.cellOf(this)) == 116) {
																		// Code 116 hits the target directly after sending
																		// message 84.
																		Config.sendMessage(84, targetOf(this), 2);
																		alive = false;
																		targetOf(this).takeHit(FieldAccessors.getAnimId(this), StringDecoder.sideOf(this), FieldAccessors.isPlayer(this), StaticAccessors.codeOf(StaticAccessors.cellOf(this)));
																	} else if(getSequence().code == 138) {
																		if(frame == PageLayout.player()) {
																			GameScreen.cycleCount = 1;
																			GameScreen.cycleIndex = 0;
																		}

																		Effects.spawnOn(83, frame, 2);
																		alive = false;
																		frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																	} else if(getSequence().code == 139) {
																		// An offset of (scale - 1) * 30 keeps centerX for
																		// scale 1 and shifts 60 left for scale -1.
																		Projectile.launch(centerX + (this.scale - 1) * 30, alternatePosition - 30, visible, columnCount, getSequence().code, cameraX, cameraY, frame);
																	} else if(!(getSequence().code == 140) && !(getSequence().code == 161)) {
																		if(!(getSequence().code == 141) && !(getSequence().code == 162)) {
																			if(!(getSequence().code == 144) && !(getSequence().code == 163)) {
																				if(getSequence().code == 160) {
																					Effects.spawnOn(124, frame, 2);
																					alive = false;
																					frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																				} else if(!(getSequence().code == 164) && !(getSequence().code == 165)) {
																					if(getSequence().code == 167) {
																						// Each of these codes spawns one effect 5 to each
																						// side of the frame and one on it before applying
																						// the hit.
																						Effects.spawnAt(112, frame.x + 5, frame.y, 1);
																						Effects.spawnAt(112, frame.x - 5, frame.y, 1);
																						Effects.spawnOn(112, frame, 1);
																						alive = false;
																						frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																					} else if(getSequence().code == 166) {
																						Effects.spawnAt(92, frame.x + 5, frame.y, 1);
																						Effects.spawnAt(92, frame.x - 5, frame.y, 1);
																						Effects.spawnOn(92, frame, 1);
																						alive = false;
																						frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																					} else if(getSequence().code == 198) {
																						Effects.spawnAt(142, frame.x + 5, frame.y, 1);
																						Effects.spawnAt(142, frame.x - 5, frame.y, 1);
																						Effects.spawnOn(142, frame, 1);
																						alive = false;
																						frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																					} else if(getSequence().code == 199) {
																						Effects.spawnAt(143, frame.x + 5, frame.y, 1);
																						Effects.spawnAt(143, frame.x - 5, frame.y, 1);
																						Effects.spawnOn(143, frame, 1);
																						alive = false;
																						frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																					} else if(getSequence().code == 200) {
																						Effects.spawnAt(144, frame.x + 5, frame.y, 1);
																						Effects.spawnAt(144, frame.x - 5, frame.y, 1);
																						Effects.spawnOn(144, frame, 1);
																						alive = false;
																						frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																					} else if(getSequence().code == 201) {
																						Effects.spawnAt(108, frame.x + 5, frame.y, 1);
																						Effects.spawnAt(108, frame.x - 5, frame.y, 1);
																						Effects.spawnOn(108, frame, 1);
																						alive = false;
																						frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																					} else if(getSequence().code == 203) {
																						Effects.spawnAt(149, frame.x + 5, frame.y, 1);
																						Effects.spawnAt(149, frame.x - 5, frame.y, 1);
																						Effects.spawnOn(149, frame, 1);
																						Effects.spawnOn(156, frame, 1);
																						alive = false;
																						frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																					} else if(getSequence().code == 204) {
																						Effects.spawnAt(153, frame.x + 5, frame.y, 1);
																						Effects.spawnAt(153, frame.x - 5, frame.y, 1);
																						Effects.spawnOn(153, frame, 1);
																						Effects.spawnOn(173, frame, 1);
																						alive = false;
																						frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																					}
																				} else {
																					Effects.spawnOn(126, frame, 1);
																					alive = false;
																					frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																				}
																			} else {
																				// Codes 144 and 163 launch with a smaller offset:
																				// scale -1 starts 30 left, and 20 above
																				// alternatePosition.
																				Projectile.launch(centerX + (this.scale - 1) * 15, alternatePosition - 20, visible, columnCount, getSequence().code, cameraX, cameraY, frame);
																			}
																		} else {
																			if(frame == PageLayout.player()) {
																				GameScreen.cycleCount = 1;
																				GameScreen.cycleIndex = 0;
																			}

																			Effects.spawnOn(121, frame, 1);
																			alive = false;
																			frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																		}
																	} else {
																		if(frame == PageLayout.player()) {
																			GameScreen.cycleCount = 1;
																			GameScreen.cycleIndex = 0;
																		}

																		Effects.spawnOn(110, frame, 2);
																		Effects.spawnAt(104, frame.x - 20, frame.y, 2);
																		Effects.spawnAt(104, frame.x + 20, frame.y, 2);
																		alive = false;
																		frame.takeHit(cameraX, cameraY, visible, getSequence().code);
																	}
																} else {
																	Projectile.launch(centerX + (this.scale - 1) * 15, alternatePosition - 20, visible, columnCount, getSequence().code, cameraX, cameraY, frame);
																}
															} else {
																// Non-players launch from 5 left of centerX, shifted
																// vertically by scale * 10, and use layer as the
																// column.
																Projectile.launch(centerX - 5, alternatePosition + this.scale * 10, visible, layer, getSequence().code, cameraX, cameraY, frame);
															}

															alive = false;
														} else {
															// Neither player-close nor far: the hit is applied
															// directly to frame.
															frame.takeHit(cameraX, cameraY, visible, getSequence().code);
															alive = false;
														}
													} else if(stance == 1) {
														// Measured from centerX and alternatePosition rather
														// than posX and posY; within 24 horizontally and 15
														// vertically the owner is simply marked finished.
														if(MathUtil.abs(targetPosX - centerX) < 24 && MathUtil.abs(targetPosY - alternatePosition) < 15) {
															owner.finished = true;
														} else if(visible) {
															// A visible entity launches 20 higher than an
															// invisible one.
															Projectile.launchFor(centerX - 5, alternatePosition + this.scale * 10 - 20, owner);
														} else {
															Projectile.launchFor(centerX - 5, alternatePosition + this.scale * 10, owner);
														}

														alive = false;
													}
												}

												// Faces toward the target; an equal x counts as
												// facing left (-1).
												if(ConstantAccessors.posX(this) < targetPosX) {
													nextFrame = 1;
												} else {
													nextFrame = -1;
												}

												this.scale = nextFrame;
												break;
											}

											if(countdown == 1) {
												// Eases a quarter of the remaining gap toward home,
												// with none of closed, blocked or active set: base
												// 100 and center 140 give 130.
												if(monsterTypes[monsterType].movable != 0 && !closed && !blocked && !active) {
													centerX += (baseX - centerX) / 4;
													alternatePosition += (baseY - alternatePosition) / 4;
												}

												// Within 5 of home on both axes, the attack ends in
												// state 2 with counters cleared.
												if(MathUtil.abs(baseX - centerX) < 5 && MathUtil.abs(baseY - alternatePosition) < 5) {
													animState = 2;
													countdown = 0;
													frameSize = 0;
												}
											}
											break;
										}

										// Attack animation against frame. Here scale is 0 when
										// centerX is at or right of frame.x and 1 when left,
										// unlike the ±1 used on the approach path.
										if(countdown == 0) {
											int frameX = frame.x;
											int frameY = frame.y;
											stance = this.animationIndex;
											if(centerX >= frameX) {
												nextFrame = 0;
											} else {
												nextFrame = 1;
											}

											this.scale = nextFrame;
											if(visible) {
												frameCounter++;
												// Past the last attack frame the animation wraps,
												// state 2 is requested, and the link and path target
												// are dropped.
												if(frameCounter >= monsterTypes[monsterType].attackFrames[stance].length) {
													frameCounter = 0;
													animState = 2;
													linked = null;
													pathTarget = null;
													countdown = 0;
													frameSize = 0;
												}

												// the hit effect fires on the last attack frame
												if(frameCounter == monsterTypes[monsterType].attackFrames[stance].length - 1) {
													if(depth == 0) {
														short effect = this.delay;
														if(this.scale != 0) {
															// Facing becomes 1 for scale 1; for scale 0 it keeps
															// its initial -1.
															facing = 1;
														}

														Effects.spawnFacing(effect, frameX, frameY, 1, (byte)facing);
													} else if(depth == 1 && this.delay >= 0) {
														short effect = this.delay;
														int direction;
														if(this.scale == 0) {
															direction = -1;
														} else {
															direction = 1;
														}

														ParticleEmitter.emit(effect, frameX, frameY, (byte)1, (short)-1, direction);
													}
												}

												// stance was just copied from animationIndex, so the
												// row matches the one whose length was checked
												// above.
												frameIndex2 = monsterTypes[monsterType].attackFrames[this.animationIndex][frameCounter];
											} else {
												// An invisible entity does not animate, so it spawns
												// the effect on every tick it spends in this phase.
												short effect = this.delay;
												if(this.scale != 0) {
													facing = 1;
												}

												Effects.spawnFacing(effect, frameX, frameY, 1, (byte)facing);
											}

											// Approach toward the frame needs blocked and active
											// both set, the opposite of the return easing, and
											// closes a third of the gap.
											if(monsterTypes[monsterType].movable != 0 && !closed && blocked && active) {
												centerX += (frameX - centerX) / 3;
											}

											// Leaving baseX ± range switches to the return phase;
											// baseX 100 with range 40 allows 60 to 140.
											if(centerX > baseX + monsterTypes[monsterType].range) {
												countdown = 1;
											}

											if(centerX < baseX - monsterTypes[monsterType].range) {
												countdown = 1;
											}
											break;
										}

										// Same return-home easing as above, except reaching home
										// also resets frameCounter.
										if(countdown == 1) {
											if(monsterTypes[monsterType].movable != 0 && !closed && !blocked && !active) {
												centerX += (baseX - centerX) / 4;
												alternatePosition += (baseY - alternatePosition) / 4;
											}

											if(MathUtil.abs(baseX - centerX) < 5 && MathUtil.abs(baseY - alternatePosition) < 5) {
												animState = 2;
												frameCounter = 0;
												countdown = 0;
												frameSize = 0;
											}
										}
										break;
									}

									// Reached only when a primary or secondary target is set.
									updateState2();
									break;
								// Mode 4 holds frame 0 and counts ticks; past the threshold it
								// rises by 2 and requests state 5.
								case 4:
									idleTicks = 0;
									frameIndex2 = 0;
									countdown++;
									if(countdown > idleOffset % 5 + 40) {
										alternatePosition -= 2;
										animState = 5;
										countdown = 0;
									}
									break;
								// Mode 5 advances the loop animation every fourth frame tick while
								// visible; a 3-frame loop runs 0, 1, 2, 0.
								case 5:
									if(GameCanvas.frameTick % 4 == 0 && visible) {
										frameCounter++;
										if(frameCounter > monsterTypes[monsterType].loopFrames.length - 1) {
											frameCounter = 0;
										}
									}

									idleTicks = 0;
									simulateInstruction();
									break;
								// Mode 6 falls with growing steps of 1, 2, 3 and so on: from 0
								// toward baseY 10 the positions are 1, 3, 6, then 10 on the fourth
								// tick, where it clamps and requests state 5.
								case 6:
									idleTicks = 0;
									countdown++;
									alternatePosition += countdown;
									if(alternatePosition >= baseY) {
										alternatePosition = baseY;
										countdown = 0;
										animState = 5;
									}
									break;
								case 7:
									updateState();
									break;
								// Mode 8 holds frame 0 and changes no other state.
								case 8:
									frameIndex2 = 0;
									break;
								// Reads the monsterType field rather than monsterTypeOf. A 3-entry
								// row at tick 7 gives index 1, and reaching frame 1 requests state
								// 8.
								case 9: {
									int tick = GameCanvas.frameTick;
									int length = orderTables[monsterType - 168].length;
									frameIndex2 = orderTables[monsterType - 168][tick % length];
									if(frameIndex2 == 1) {
										animState = 8;
									}
									break;
								}
								default:
									break;
							}

							// A queued entity with no health left is added to Config.list; this is
							// skipped when mode 1 returned early.
							if(isQueued(this) && StringCrypt.getHealth(this) <= 0) {
								Config.addTo(Config.list(), this);
							}

							// Runs after every mode branch except the early return, recording this
							// tick's mode in the entity's flag.
							StringCrypt.updateFlag(this, (byte)1, FieldAccessors.getMode(this));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Resets only the shared static state; instance fields are untouched. monsterTypes and
	 * orderTables must be loaded again before update reaches modes 3, 5 or 9.
	 */
	public static void clears() {
		defaultSprite = null;
		frameTable = null;
		monsterTypes = null;
		animationFrames = null;
		lastStamp = 0L;
		codec = null;
		frameData = null;
		orderTables = null;
	}
}
