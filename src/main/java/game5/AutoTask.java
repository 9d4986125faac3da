/*
 * A repeatable task that takes the player to a target map and zone and, once there, fights, picks
 * up wanted ground items and drinks MP and HP potions. onUpdate is the per-step entry: it first
 * asks the base task whether it has a target, then either decides from the party state whether to
 * mark the task done, cycles zones when the target zone is -2, fights and loots on the right map
 * and zone, or moves toward them. fight keeps or picks a monster target, may revive a fallen party
 * member, chooses a skill, fills the shared monster and player target lists and sends one attack.
 * Text that is shown or sent is decoded from the static short table, and many static helpers only
 * act when a check() call passes.
 */
package game5;

import app.main4.CallBridge;
import app.main4.CallProxy;
import app.main4.CallRelay;

import game.AbstractTask;
import game.ArchiveWriter;
import game.ItemList;
import game.ListItem;
import game.Record;
import game.Sprite4;
import game.Static;
import game.Unit;
import game3.Card2;
import game4.PacketWriter;

/**
 * State shared across steps is slot and tickCount here, plus the inherited targetIndex, nextDir
 * and lastHit; lastHit is what fight's 10 s and 60 s timeouts measure.
 */
public final class AutoTask extends AbstractTask
{
	// Encoded string table, read through encodedData()
	private static short[] data;
	/**
	 * Zone number for the cycle used when the target zone is -2; it starts at 0 and is only
	 * changed by onUpdate.
	 */
	private int slot;
	/**
	 * Counts the steps at which slot equals 15; the second such step ends the task.
	 */
	private int tickCount;

	static
	{
		// Registration runs before the table is filled, and both happen once when the class loads,
		// before any decode helper can read data.
		Static.regClass(14);
		cinitclone();
	}

	/**
	 * Refills the table that clears() sets to null.
	 */
	public static void cinitclone()
	{
		data = new short[] { 830,7621,796,840,792,768,7617,773,840,795,7577,840,771,769,7599,774,1215,6724,1181,1225,1177,1153,6720,1156,1225,1210,6680,1225,1154,1152,6702,1159,1887,2029,1903,1892,1836,1914,2041,1836,1903,2040,1890,1899,3150,3157,3163,497,490,492,417,2173,2150,2150,2093,1543,1564,1655,1557,1592,1572,1572 };
	}

	public AutoTask(int targetMap)
	{
		// resetState runs first, so the fields set after it keep the values given here.
		super.resetState();
		this.targetIndex = targetMap;
		nextDir = -2;
		tickCount = 0;
	}

	// Decides whether a ground item is worth picking up
	private static boolean isWanted(Record item)
	{
		// Ground item filter: types 19, 16 and 17 are rejected, type 26 needs level 6 or more,
		// equipment needs level 70 or more, ignored items are rejected, type 27 goes through the
		// label checks below, and every other type is accepted.
		boolean no = false;
		boolean result;
		if(CallBridge.getType(item) == 19)
		{
			result = no;
		}
		else
		{
			result = no;
			if(CallBridge.getType(item) != 16)
			{
				result = no;
				if(CallBridge.getType(item) != 17)
				{
					if(CallBridge.getType(item) == 26)
					{
						result = no;
						// For example, a type 26 item at level 5 stays false and one at level 6
						// becomes true.
						if(CallHub.getLevel(item) >= 6)
						{
							result = true;
						}
					}
					else if(CallRelay.isEquipment(item))
					{
						result = no;
						if(CallHub.getLevel(item) >= 70)
						{
							result = true;
						}
					}
					else
					{
						result = no;
						if(!CallBridge.isIgnored(item))
						{
							if(CallBridge.getType(item) == 27)
							{
								result = no;
								// A type 27 item with template 38 is rejected before any label is
								// decoded.
								if(CallBridge.getTemplateId(item) == 38)
								{
									return result;
								}
								String name = CallRouter.getName(item);
								// Each label's start, length and key is a fixed constant XORed
								// with keyOf of a seed object, and the decoded text is compared
								// with the item's name or info.
								short[] codes = encodedData();
								int key = keyOf(CallRouter.firstLabelKeySeed());
								result = no;
								if(CallSwitch.textEquals(name,
									decodeViaBridge(codes, 0x1ab683 ^ keyOf(CallHub.firstLabelStartSeed()),
									0x1ab670 ^ keyOf(CallBridge.firstLabelLengthSeed()), 0x1ac28e ^ key)))
								{
									return result;
								}
								String secondName = CallRouter.getName(item);
								short[] secondCodes = encodedData();
								int secondKey = keyOf(CallProxy.secondLabelKeySeed());
								result = no;
								if(CallSwitch.textEquals(secondName,
									decodeViaBridge(secondCodes, 0x1ac55e ^ keyOf(CallRelay.secondLabelStartSeed()),
									0x1ab2f6 ^ keyOf(CallRelay.secondLabelLengthSeed()), 0x1aaf88 ^ secondKey)))
								{
									return result;
								}
								String info = CallRouter.getInfo(item);
								short[] thirdCodes = encodedData();
								int thirdKey = keyOf(CallProxy.thirdLabelKeySeed());
								// An item whose info matches the third label is wanted only at
								// level exactly 100, so level 99 returns false.
								if(CallSwitch.textEquals(info,
									decodeViaSwitch(thirdCodes, 0xdcbe ^ keyOf(CallProxy.thirdLabelStartSeed()),
									0xdc4d ^ keyOf(CallHub.thirdLabelLengthSeed()), 0xdb33 ^ thirdKey)))
								{
									result = no;
									if(CallHub.getLevel(item) == 100)
									{
										result = true;
									}
									return result;
								}
							}
							// Reached for type 27 items that match none of the labels and for
							// other types that are not ignored.
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Uses the same test as canAct, so the two must be changed together: wanted, within distance
	 * 100 of the player, and either loot mode above 2 or a tracked item whose template is needed.
	 */
	private static void pickUpLoot()
	{
		ArchiveWriter player = CallRelay.getPlayer();

		for(int i = 0; i < CallBridge.sizeOf(CallRelay.getGroundItems()); i++)
		{
			Card2 groundItem = (Card2) CallRouter.elementAt(CallRelay.getGroundItems(), i);
			if(callIsWanted(CallSwitch.getItem(groundItem))
				&& CallProxy.distance(CallRouter.getX(player),
				CallProxy.getY(player), CallProxy.getGroundX(groundItem),
				CallSwitch.getGroundY(groundItem)) <= 100 && (CallHub.getLootMode() > 2
				|| CallSwitch.isTracked(CallSwitch.getItem(groundItem))
				&& CallBridge.isNeeded(CallBridge.getTemplateId(CallSwitch.getItem(groundItem)))))
			{
				CallSwitch.pickUp(CallSwitch.getConnection(), CallProxy.getGroundId(groundItem));
				// Waits 50 ms after each pick-up request before checking the next item.
				CallProxy.sleep(50L);
			}
		}
	}

	// Chooses a target and uses a skill on it
	private void fight()
	{
		ArchiveWriter player = CallRelay.getPlayer();
		// Nothing happens while the screen's paused flag is set.
		if(!callIsPaused())
		{
			Card2 target = CallProxy.getTargetMonster(player);
			ArchiveWriter enemy = CallRelay.getTargetPlayer(player);
			// With PvP on, an enemy that is missing, on the friend list or not attackable is
			// swapped for the nearest target the base task finds.
			if(CallBridge.isPvpEnabled() && (enemy == null
				|| CallBridge.isFriend(CallSwitch.getName(enemy)) || !callCanAttack(player, enemy)))
			{
				enemy = callFindNearestTarget(player);
			}

			// Because && binds tighter than ||, a new monster is searched when there is neither
			// enemy nor target, when the target is not alive, or when more than 60 s passed since
			// the last hit.
			if(enemy == null && target == null || !CallRelay.isAlive(target)
				|| CallRelay.currentTime() - getLastActionTime(this) > 60000L)
			{
				CallRouter.getX(player);
				CallProxy.getY(player);
				ItemList monsters = CallRouter.getMonsters();
				int index = 0;
				// The scan stops on the first alive monster with type other than 223, hp above 0
				// and state other than 0 or 1; a state 1 candidate does not stop it, and running
				// off the end leaves target null.
				while(true)
				{
					if(index >= CallBridge.sizeOf(monsters))
					{
						target = null;
						break;
					}
					Card2 candidate = (Card2) CallRouter.elementAt(monsters, index);
					if(candidate != null && CallRelay.isAlive(candidate)
						&& CallBridge.getMonsterType(candidate) != 223 && CallHub.getHp(candidate) > 0
						&& CallRelay.getState(candidate) != 0)
					{
						target = candidate;
						if(CallRelay.getState(candidate) != 1)
						{
							break;
						}
					}
					index++;
				}

				// Gives up by stopping auto and resetting when no target is found and either 60 s
				// passed since the last hit, or 10 s passed with no wanted loot nearby; after 15 s
				// with loot nearby it keeps going.
				if(target == null && (CallRelay.currentTime() - getLastActionTime(this) > 60000L
					|| CallRelay.currentTime() - getLastActionTime(this) > 10000L && !callHasLootNearby(this)))
				{
					CallHub.stopAuto();
					CallProxy.resetState();
					return;
				}

				callSetTarget(this, target);
			}

			// Revive a fallen party member when a revive skill is ready
			if(CallBridge.sizeOf(CallBridge.getPartyMembers()) > 0
				&& CallRouter.getClassId(CallSwitch.getClassInfo(player)) == 6
				&& CallRouter.getHp(player) > 0)
			{
				for(int i = 0; i < CallBridge.sizeOf(CallHub.getSkills(player)); i++)
				{
					Sprite4 skill = (Sprite4) CallRouter.elementAt(CallHub.getSkills(player), i);
					if(skill != null && CallBridge.getSkillKind(CallSwitch.getTemplate(skill)) == 4)
					{
						if(!CallRelay.isCoolingDown(skill))
						{
							for(int j = 0; j < CallBridge.sizeOf(CallBridge.getPartyMembers()); j++)
							{
								ListItem member = (ListItem) CallRouter.elementAt(CallBridge.getPartyMembers(), j);
								// Picks the first other member whose character is present with hp
								// at or below 0.
								if(CallRouter.getMemberId(member) != CallProxy.getId(player)
									&& CallRouter.getCharacter(member) != null
									&& CallRouter.getHp(CallRouter.getCharacter(member)) <= 0)
								{
									ArchiveWriter fallen = CallRouter.getCharacter(member);
									// Walks to the fallen member first when more than 50 away on
									// either axis; a gap of 60 in x triggers the move.
									if(CallRelay.abs(CallRouter.getX(player)
										- CallRouter.getX(fallen)) > 50
										|| CallRelay.abs(CallProxy.getY(player)
										- CallProxy.getY(fallen)) > 50)
									{
										CallRouter.moveTo(CallRouter.getX(fallen),
											CallProxy.getY(fallen));
									}
									CallProxy.sleep(500L);
									CallSwitch.useSkillOn(CallSwitch.getConnection(),
										CallRouter.getMemberId(member));
									// Marks the skill as just used, plays its effect and returns,
									// so no attack is sent in this step.
									skill.startTime = CallRelay.currentTime();
									skill.visible = true;
									CallRelay.playEffect(player,
										CallSwitch.getSkillEffects()[CallRouter.getSkillId(CallSwitch.getTemplate(skill))],
										0);
									CallProxy.sleep(1000L);
									return;
								}
							}
						}
						break;
					}
				}
			}

			// When the selected skill is cooling down and auto skill is on, the first skill that
			// will be ready within 300 ms and passes the filters below is used instead; otherwise
			// the selected skill is kept.
			if(CallHub.getSelectedSkill() != null)
			{
				Sprite4 selected = CallHub.getSelectedSkill();
				Sprite4 skill;
				choose:
				{
					if(CallRelay.isCoolingDown(selected) && CallRouter.isAutoSkill())
					{
						for(int i = 0; i < CallBridge.sizeOf(CallHub.getSkills(player)); i++)
						{
							skill = (Sprite4) CallRouter.elementAt(CallHub.getSkills(player), i);
							if(skill != null && CallRelay.currentTime()
								- CallSwitch.getLastUseTime(skill)
								>= CallSwitch.getCooldown(skill) - 300L)
							{
								accept:
								{
									// A kind 2 skill passes when its option filters hold and no
									// buff matching its effect (or of kind 7 for skill 58) has 2 s
									// or more left; finding such a buff, or failing a filter,
									// reaches continue and skips the skill.
									if(CallBridge.getSkillKind(CallSwitch.getTemplate(skill)) == 2)
									{
										if((CallBridge.getCompanion(player) == null
											&& CallSwitch.isSummonOption()
											|| CallRouter.getSkillId(CallSwitch.getTemplate(skill))
											< 67
											|| CallRouter.getSkillId(CallSwitch.getTemplate(skill))
											> 72) && (CallHub.isBuffOption()
											|| CallRouter.getSkillId(CallSwitch.getTemplate(skill))
											!= 31)
											&& (CallRouter.getSkillId(CallSwitch.getTemplate(skill))
											!= 15 || CallRouter.getHp(player)
											< CallSwitch.getMaxHp(player) * CallRouter.getHpPercent()
											/ 100 && CallSwitch.isSupportAllowed(player))
											&& (CallRouter.getSkillId(CallSwitch.getTemplate(skill))
											!= 6 || CallSwitch.isSupportAllowed(player)))
										{
											// Buff time left is duration minus seconds since
											// start; a 30 s buff started 29 s ago has 1 s left and
											// does not count.
											int now = (int) (CallRelay.currentTime() / 1000L);
											int j = 0;
											while(true)
											{
												if(j >= CallBridge.sizeOf(CallProxy.getBuffs(player)))
												{
													// Reaching the end of the buff list without a match
													// accepts this skill.
													break accept;
												}
												Unit buff = (Unit) CallRouter.elementAt(CallProxy.getBuffs(player),
													j);
												if(buff != null
													&& (CallRelay.getBuffId(CallHub.getBuffTemplate(buff))
													== CallHub.getEffectId(CallSwitch.getTemplate(skill))
													|| CallRouter.getSkillId(CallSwitch.getTemplate(skill))
													== 58
													&& CallSwitch.getBuffKind(CallHub.getBuffTemplate(buff))
													== 7) && CallRouter.getDuration(buff)
													- (now - CallRelay.getStartTime(buff)) >= 2)
												{
													break;
												}
												j++;
											}
										}
										continue;
									}
									// The ternary covers all of the || terms after the colon; when
									// the condition before ? is false, the skill is skipped unless
									// its id is 7, 16, 25, 34 or 43 and the target fits that id.
									// Example: id 7 against a rank 1 target that is not debuffed
									// is accepted.
									if(CallBridge.getSkillKind(CallSwitch.getTemplate(skill)) == 3
										&& target != null && CallHub.getRank(target) == 0
										&& CallHub.getHp(target)
										> CallSwitch.getMonsterMaxHp(target) / 2
										? CallRouter.getSkillId(CallSwitch.getTemplate(skill)) == 4
										&& (!CallProxy.isHealOption() || CallRouter.getHp(player)
										>= CallSwitch.getMaxHp(player) * CallRouter.getHpPercent() / 100)
										: CallRouter.getSkillId(CallSwitch.getTemplate(skill)) != 7
										&& CallRouter.getSkillId(CallSwitch.getTemplate(skill)) != 16
										&& CallRouter.getSkillId(CallSwitch.getTemplate(skill)) != 25
										&& CallRouter.getSkillId(CallSwitch.getTemplate(skill)) != 34
										&& CallRouter.getSkillId(CallSwitch.getTemplate(skill)) != 43
										|| target == null || CallHub.getRank(target) == 0
										&& CallHub.getHp(target)
										< CallSwitch.getMonsterMaxHp(target) / 2
										|| (CallRouter.getSkillId(CallSwitch.getTemplate(skill)) == 7
										|| CallRouter.getSkillId(CallSwitch.getTemplate(skill)) == 16)
										&& CallRouter.isDebuffed(target)
										|| (CallRouter.getSkillId(CallSwitch.getTemplate(skill)) == 25
										|| CallRouter.getSkillId(CallSwitch.getTemplate(skill)) == 34)
										&& !CallSwitch.isWeakened(target)
										|| CallRouter.getSkillId(CallSwitch.getTemplate(skill)) == 43
										&& !CallRouter.isBound(target))
									{
										continue;
									}
								}
								// Waits 500 ms before using the substituted skill.
								CallProxy.sleep(500L);
								break choose;
							}
						}
					}
					// Fallback when the selected skill is ready, auto skill is off, or no other
					// skill qualifies.
					skill = selected;
				}

				CallHub.selectSkill(CallSwitch.getConnection(),
					CallRouter.getSkillId(CallSwitch.getTemplate(skill)));
				// Kind 2 skills are cast on the player, PvP attacks go to the enemy when it can be
				// hit, and otherwise the monster target is attacked.
				if(CallBridge.getSkillKind(CallSwitch.getTemplate(skill)) == 2)
				{
					CallRouter.castSelf(CallSwitch.getConnection());
				}
				else if(CallBridge.isPvpEnabled() && enemy != null && !callIsDead(enemy) && callCanAttack(player, enemy))
				{
					// The enemy goes in first, then other eligible players and then monsters
					// inside the skill's range box around the enemy; both loops stop once the two
					// lists together reach the skill's max targets. With rangeX 80 and the enemy
					// at x 300, players from x 220 to 380 qualify.
					int rangeX = CallHub.getRangeX(skill);
					int rangeY = CallRouter.getRangeY(skill);
					CallRouter.clear(CallRelay.getMonsterTargets());
					CallRouter.clear(CallProxy.getPlayerTargets());
					CallRelay.add(CallProxy.getPlayerTargets(), enemy);
					for(int index = 0; index < CallBridge.sizeOf(CallRouter.getPlayers())
						&& CallBridge.sizeOf(CallRelay.getMonsterTargets())
						+ CallBridge.sizeOf(CallProxy.getPlayerTargets())
						< CallProxy.getMaxTargets(skill); index++)
					{
						ArchiveWriter other = (ArchiveWriter) CallRouter.elementAt(CallRouter.getPlayers(), index);
						// A player is eligible when alive, not in status 14, 5 or 15, not
						// protected by name, and either side is in pk mode 3, both are in mode 1,
						// or one is the other's rival or opponent.
						if(CallRouter.getHp(other) > 0 && CallRelay.getStatus(other) != 14
							&& CallRelay.getStatus(other) != 5
							&& CallRelay.getStatus(other) != 15
							&& !CallBridge.isSame(other, enemy) && (CallRouter.getPkMode(other) == 3
							|| CallRouter.getPkMode(player) == 3
							|| CallRouter.getPkMode(other) == 1 && CallRouter.getPkMode(player) == 1
							|| CallSwitch.getRivalId(player) >= 0
							&& CallSwitch.getRivalId(player) == CallProxy.getId(other)
							|| CallBridge.getOpponentId(player) >= 0
							&& CallBridge.getOpponentId(player) == CallProxy.getId(other)
							|| CallSwitch.getRivalId(other) == CallProxy.getId(player))
							&& !CallSwitch.isProtected(CallSwitch.getName(other))
							&& CallRouter.getX(enemy) - rangeX <= CallRouter.getX(other)
							&& CallRouter.getX(other) <= CallRouter.getX(enemy) + rangeX
							&& CallProxy.getY(enemy) - rangeY <= CallProxy.getY(other)
							&& CallProxy.getY(other) <= CallProxy.getY(enemy) + rangeY)
						{
							CallRelay.add(CallProxy.getPlayerTargets(), other);
						}
					}

					for(int index = 0; index < CallBridge.sizeOf(CallRouter.getMonsters())
						&& CallBridge.sizeOf(CallRelay.getMonsterTargets())
						+ CallBridge.sizeOf(CallProxy.getPlayerTargets())
						< CallProxy.getMaxTargets(skill); index++)
					{
						Card2 monster = (Card2) CallRouter.elementAt(CallRouter.getMonsters(), index);
						if(CallRelay.getState(monster) != 0 && CallRelay.getState(monster) != 1
							&& CallRelay.isAlive(monster)
							&& CallRouter.getX(enemy) - rangeX <= CallBridge.getMonsterX(monster)
							&& CallBridge.getMonsterX(monster) <= CallRouter.getX(enemy) + rangeX
							&& CallProxy.getY(enemy) - rangeY <= CallProxy.getMonsterY(monster)
							&& CallProxy.getMonsterY(monster) <= CallProxy.getY(enemy) + rangeY)
						{
							CallRelay.add(CallRelay.getMonsterTargets(), monster);
						}
					}

					CallProxy.attack(CallSwitch.getConnection(),
						CallRelay.getMonsterTargets(), CallProxy.getPlayerTargets(), 2);
				}
				else
				{
					// Nothing is sent when the monster target is missing, dead, in state 0 or at
					// hp 0 or below.
					if(target == null || target == null || !CallRelay.isAlive(target)
						|| CallRelay.getState(target) == 0 || CallHub.getHp(target) <= 0)
					{
						return;
					}

					// For kind 1 or 3 skills, the target is set again when more than the range
					// plus 30 away on either axis; with rangeX 100, a gap of 131 triggers it.
					if((CallBridge.getSkillKind(CallSwitch.getTemplate(skill)) == 1
						|| CallBridge.getSkillKind(CallSwitch.getTemplate(skill)) == 3)
						&& (CallBridge.abs(CallRouter.getX(player)
						- CallRelay.getPositionX(target)) > CallHub.getRangeX(skill) + 30
						|| CallBridge.abs(CallProxy.getY(player)
						- CallRouter.getPositionY(target)) > CallRouter.getRangeY(skill) + 30))
					{
						callSetTarget(this, target);
					}

					int rangeX = CallHub.getRangeX(skill);
					int rangeY = CallRouter.getRangeY(skill);
					CallRouter.clear(CallRelay.getMonsterTargets());
					CallRouter.clear(CallProxy.getPlayerTargets());
					// The target goes in first, then other monsters in a fixed box of 100 in x and
					// 50 in y around it, then eligible players inside the skill range around it.
					CallRelay.add(CallRelay.getMonsterTargets(), target);
					for(int index = 0; index < CallBridge.sizeOf(CallRouter.getMonsters())
						&& CallBridge.sizeOf(CallRelay.getMonsterTargets())
						+ CallBridge.sizeOf(CallProxy.getPlayerTargets())
						< CallProxy.getMaxTargets(skill); index++)
					{
						Card2 monster = (Card2) CallRouter.elementAt(CallRouter.getMonsters(), index);
						if(CallRelay.getState(monster) != 0 && CallRelay.getState(monster) != 1
							&& !CallBridge.isSame(monster, target) && CallRelay.isAlive(monster)
							&& CallRelay.getPositionX(target) - 100
							<= CallRelay.getPositionX(monster) && CallRelay.getPositionX(monster)
							<= CallRelay.getPositionX(target) + 100
							&& CallRouter.getPositionY(target) - 50 <= CallRouter.getPositionY(monster)
							&& CallRouter.getPositionY(monster) <= CallRouter.getPositionY(target) + 50)
						{
							CallRelay.add(CallRelay.getMonsterTargets(), monster);
						}
					}

					for(int index = 0; index < CallBridge.sizeOf(CallRouter.getPlayers())
						&& CallBridge.sizeOf(CallRelay.getMonsterTargets())
						+ CallBridge.sizeOf(CallProxy.getPlayerTargets())
						< CallProxy.getMaxTargets(skill); index++)
					{
						ArchiveWriter other = (ArchiveWriter) CallRouter.elementAt(CallRouter.getPlayers(), index);
						if(CallRouter.getHp(other) > 0 && CallRelay.getStatus(other) != 14
							&& CallRelay.getStatus(other) != 5
							&& CallRelay.getStatus(other) != 15 && (CallRouter.getPkMode(other) == 3
							|| CallRouter.getPkMode(player) == 3
							|| CallRouter.getPkMode(other) == 1 && CallRouter.getPkMode(player) == 1
							|| CallSwitch.getRivalId(player) >= 0
							&& CallSwitch.getRivalId(player) == CallProxy.getId(other)
							|| CallBridge.getOpponentId(player) >= 0
							&& CallBridge.getOpponentId(player) == CallProxy.getId(other)
							|| CallSwitch.getRivalId(other) == CallProxy.getId(player))
							&& !CallSwitch.isProtected(CallSwitch.getName(other))
							&& CallBridge.getMonsterX(target) - rangeX <= CallRouter.getX(other)
							&& CallRouter.getX(other) <= CallBridge.getMonsterX(target) + rangeX
							&& CallProxy.getMonsterY(target) - rangeY <= CallProxy.getY(other)
							&& CallProxy.getY(other) <= CallProxy.getMonsterY(target) + rangeY)
						{
							CallRelay.add(CallProxy.getPlayerTargets(), other);
						}
					}

					CallProxy.attack(CallSwitch.getConnection(),
						CallRelay.getMonsterTargets(), CallProxy.getPlayerTargets(), 1);
				}

				// The cooldown display and effect start only when the full cooldown has passed
				// since the skill's last use.
				if(CallRelay.currentTime() - CallSwitch.getLastUseTime(skill)
					>= CallSwitch.getCooldown(skill))
				{
					skill.startTime = CallRelay.currentTime();
					skill.visible = true;
					if(!CallSwitch.isEffectHidden())
					{
						CallRelay.playEffect(player,
							CallSwitch.getSkillEffects()[CallRouter.getSkillId(CallSwitch.getTemplate(skill))],
							0);
					}
				}

				// Updated on every attack sent, which resets the give-up timers in fight.
				lastHit = CallRelay.currentTime();
				// Skill 15 adds a 2 s pause after the attack.
				if(CallRouter.getSkillId(CallSwitch.getTemplate(skill)) == 15)
				{
					CallProxy.sleep(2000L);
				}
			}
		}
	}

	/**
	 * Like the helpers below, it reads or runs its target only when a check() call passes, and
	 * otherwise gives 0, false or null or does nothing; the sign tested differs from helper to
	 * helper.
	 */
	public static int getTickCount(Object task)
	{
		return CallRelay.check() >= 0 ? ((AutoTask) task).tickCount
			: 0;
	}

	public static void callSetDone(boolean done)
	{
		if(CallSwitch.check() >= 0)
		{
			AbstractTask.tick(done);
		}
	}

	/**
	 * Reports canAct, meaning wanted loot within reach, but only when CallHub.check() is negative.
	 */
	public static boolean callHasLootNearby(Object task)
	{
		return CallHub.check() < 0 ? ((AutoTask) task).canAct()
			: false;
	}

	public static void callSetTarget(Object task, Object monster)
	{
		if(CallProxy.check() >= 0)
		{
			((AbstractTask) task).applyItem((Card2) monster);
		}
	}

	/**
	 * The four decode helpers take the same arguments and differ only in which class decodes and
	 * which check gates it.
	 */
	public static String decodeViaSwitch(Object codes, int start, int length, int key)
	{
		return CallBridge.check() >= 0 ? CallSwitch.decode((short[]) codes,
			start, length, key) : null;
	}

	public static void callMoveTo(Object task, int map, int zone, int x, int y)
	{
		// Passes map, zone and coordinates to the base task's handleInput only when
		// CallRelay.check() is above 0.
		if(CallRelay.check() > 0)
		{
			((AbstractTask) task).handleInput(map, zone, x, y);
		}
	}

	public static String decodeViaRelay(Object codes, int start, int length, int key)
	{
		return CallHub.check() <= 0 ? CallRelay.decode(
			(short[]) codes, start, length, key)
			: null;
	}

	/**
	 * Hash of the seed object, or 0 when the gate fails; callers XOR it with constants to get
	 * decode start, length and key.
	 */
	public static int keyOf(Object seed)
	{
		return CallRouter.check() > 0 ? CallRouter.hashOf(seed) : 0;
	}

	/**
	 * Hands out the shared table itself, which is null after clears().
	 */
	public static short[] encodedData()
	{
		return CallSwitch.check() > 0 ? data : null;
	}

	public static int getSlot(Object task)
	{
		return CallHub.check() < 0 ? ((AutoTask) task).slot : 0;
	}

	public static long getLastActionTime(Object task)
	{
		return CallRelay.check() >= 0 ? ((AbstractTask) task).lastHit
			: 0L;
	}

	public static void callChangeZone(int zone)
	{
		if(CallSwitch.check() > 0)
		{
			// Sends the zone as a pair with -1 through the PacketWriter instance.
			PacketWriter.getInstance().writePair(zone, -1);
		}
	}

	public static boolean callIsPaused()
	{
		return CallSwitch.check() > 0 ? game.GameScreen.paused
			: false;
	}

	public static ArchiveWriter callFindNearestTarget(Object player)
	{
		return CallRouter.check() >= 0 ? AbstractTask.findTarget((ArchiveWriter) player)
			: null;
	}

	public static void callPickUpLoot()
	{
		if(CallSwitch.check() >= 0)
		{
			pickUpLoot();
		}
	}

	public static boolean callIsDead(Object actor)
	{
		return CallRouter.check() >= 0 ? AbstractTask.isBlocked((ArchiveWriter) actor)
			: false;
	}

	public static boolean callCanAttack(Object player, Object enemy)
	{
		return CallSwitch.check() > 0 ? AbstractTask.canLink((ArchiveWriter) player, (ArchiveWriter) enemy)
			: false;
	}

	public static void callFight(Object task)
	{
		if(CallHub.check() < 0)
		{
			((AutoTask) task).fight();
		}
	}

	public static String decodeViaBridge(Object codes, int start, int length, int key)
	{
		return CallHub.check() < 0 ? CallBridge.decode(
			(short[]) codes, start, length, key) : null;
	}

	public static String decodeViaProxy(Object codes, int start, int length, int key)
	{
		return CallHub.check() <= 0 ? CallProxy.decode((short[]) codes,
			start, length, key) : null;
	}

	public static boolean callIsWanted(Object item)
	{
		return CallHub.check() < 0 ? isWanted((Record) item)
			: false;
	}

	public static boolean callCanAct()
	{
		return CallProxy.check() >= 0 ? AbstractTask.hasTarget()
			: false;
	}

	/**
	 * Same item test as pickUpLoot but only reports whether any item qualifies, stopping at the
	 * first.
	 */
	@Override
	public final boolean canAct()
	{
		boolean found = false;
		ArchiveWriter player = CallRelay.getPlayer();

		for(int i = 0; i < CallBridge.sizeOf(CallRelay.getGroundItems()); i++)
		{
			Card2 groundItem = (Card2) CallRouter.elementAt(CallRelay.getGroundItems(), i);
			if(callIsWanted(CallSwitch.getItem(groundItem))
				&& CallProxy.distance(CallRouter.getX(player),
				CallProxy.getY(player), CallProxy.getGroundX(groundItem),
				CallSwitch.getGroundY(groundItem)) <= 100 && (CallHub.getLootMode() > 2
				|| CallSwitch.isTracked(CallSwitch.getItem(groundItem))
				&& CallBridge.isNeeded(CallBridge.getTemplateId(CallSwitch.getItem(groundItem)))))
			{
				found = true;
				break;
			}
		}

		return found;
	}

	// One step of the task: travel to the target map and zone, then fight there
	@Override
	public final void onUpdate()
	{
		int monsterStart = 0;
		int buffStart = 0;
		int noHold = 0;
		// When the base task has a target, the task is marked done unless it is waiting for the
		// party.
		if(callCanAct())
		{
			int hold;
			// While waiting for the party, hold stays 0 off the target map or zone, and also when
			// any listed member with a character has hp above 0.
			if(!CallBridge.isWaitForParty())
			{
				hold = 1;
			}
			else
			{
				hold = noHold;
				if(CallRouter.getCurrentMap() == CallRouter.getTargetMap(this))
				{
					hold = noHold;
					if(CallBridge.getCurrentZone() == CallProxy.getTargetZone(this))
					{
						int j = 0;
						scan:
						while(true)
						{
							if(j >= CallBridge.sizeOf(CallBridge.getPartyMembers()))
							{
								// With no live member, hold is 0 only if the first member with a
								// character is not this player; otherwise, or when no member has a
								// character, hold is 1.
								int k = 0;
								while(k < CallBridge.sizeOf(CallBridge.getPartyMembers()))
								{
									ListItem leader = (ListItem) CallRouter.elementAt(CallBridge.getPartyMembers(), k);
									if(CallRouter.getCharacter(leader) == null)
									{
										k++;
										continue;
									}
									if(!CallBridge.textEquals(CallRelay.getMemberName(leader),
										CallSwitch.getName(CallRelay.getPlayer())))
									{
										hold = noHold;
										break scan;
									}
									break;
								}
								hold = 1;
								break;
							}
							ListItem member = (ListItem) CallRouter.elementAt(CallBridge.getPartyMembers(), j);
							if(CallRouter.getCharacter(member) != null)
							{
								hold = noHold;
								if(CallRouter.getHp(CallRouter.getCharacter(member)) > 0)
								{
									break;
								}
							}
							j++;
						}
					}
				}
			}
			// hold 0 means the task is marked done.
			if(hold == 0)
			{
				callSetDone(true);
			}
		}
		else
		{
			ArchiveWriter player = CallRelay.getPlayer();
			int isLeader;
			// The player counts as leader when no leader name is set or the names match.
			if(CallRelay.getLeaderName() != null
				&& !CallBridge.textEquals(CallSwitch.getName(player),
				CallRelay.getLeaderName()))
			{
				isLeader = 0;
			}
			else
			{
				isLeader = 1;
			}

			if(CallProxy.getTargetZone(this) == -2)
			{
				if(CallRouter.getTargetMap(this) == CallRouter.getCurrentMap())
				{
					if(isLeader != 0)
					{
						// Java's % keeps the sign, so from 0 the slot becomes -1 and then 29,
						// counting down to 15 and wrapping back to 29; 16 becomes 15, 15 becomes
						// 14 and so 29.
						this.slot = (getSlot(this) - 1) % 30;
						if(getSlot(this) < 15)
						{
							this.slot = 29;
						}
						callChangeZone(getSlot(this));
						int k = monsterStart;
						// Only the first live monster triggers the two messages, one with the
						// target map appended and one with the current zone, which is also stored
						// in nextDir.
						while(k < CallBridge.sizeOf(CallRouter.getMonsters()))
						{
							Card2 monster = (Card2) CallRouter.elementAt(CallRouter.getMonsters(), k);
							if(!CallRelay.isAlive(monster) || CallHub.getHp(monster) <= 0
								|| CallRelay.getState(monster) == 0)
							{
								k++;
								continue;
							}
							PacketWriter connection = CallSwitch.getConnection();
							short[] codes = encodedData();
							int key = keyOf(CallBridge.mapMessageKeySeed());
							CallSwitch.sendMessage(connection,
								CallHub.toText(CallProxy.append(new StringBuffer(decodeViaProxy(codes,
								0x1ac1c6 ^ keyOf(CallRelay.mapMessageStartSeed()),
								0x1ac206 ^ keyOf(CallSwitch.mapMessageLengthSeed()), 0x1abbde ^ key)),
								CallRouter.getTargetMap(this))));
							PacketWriter zoneConnection = CallSwitch.getConnection();
							short[] zoneCodes = encodedData();
							int zoneKey = keyOf(CallHub.zoneMessageKeySeed());
							StringBuffer buffer = new StringBuffer(decodeViaRelay(zoneCodes,
								0x1abe1a ^ keyOf(CallSwitch.zoneMessageStartSeed()),
								0x1ac8ca ^ keyOf(CallRelay.zoneMessageLengthSeed()), 0x1aaf96 ^ zoneKey));
							byte zone = CallBridge.getCurrentZone();
							nextDir = zone;
							CallSwitch.sendMessage(zoneConnection,
								CallHub.toText(CallProxy.append(buffer, zone)));
							break;
						}
						// The slot equals 15 once per 15-step cycle, so the finish message is sent
						// and auto stops on the second time round.
						if(getSlot(this) == 15)
						{
							int count = getTickCount(this) + 1;
							tickCount = count;
							if(count == 2)
							{
								PacketWriter connection = CallSwitch.getConnection();
								short[] codes = encodedData();
								int key = keyOf(CallRouter.finishMessageKeySeed());
								CallSwitch.sendMessage(connection,
									decodeViaBridge(codes, 0x1aab2b ^ keyOf(CallRouter.finishMessageStartSeed()),
									0x1ac8cb ^ keyOf(CallProxy.finishMessageLengthSeed()), 0x1ab6dc ^ key));
								CallHub.stopAuto();
								CallProxy.resetState();
								return;
							}
						}
						return;
					}
				}
				else
				{
					// Off the target map the move uses zone -2 and -1 for both coordinates.
					callMoveTo(this, CallRouter.getTargetMap(this), -2, -1, -1);
				}
			}
			else if(CallRouter.getTargetMap(this) == CallRouter.getCurrentMap()
				&& CallProxy.getTargetZone(this) == CallBridge.getCurrentZone())
			{
				// Fights before looting, then tops up MP with potion 17 below the MP percent of
				// max.
				callFight(this);
				callPickUpLoot();
				if(CallBridge.getMp(player)
					< CallBridge.getMaxMp(player) * CallSwitch.getMpPercent() / 100)
				{
					CallBridge.usePotion(player, 17);
				}

				// With max hp 1000 and an HP percent of 40, anything below 400 is low; potion 16
				// is used unless a type 21 buff still has 2 s or more left.
				if(CallRouter.getHp(player)
					< CallSwitch.getMaxHp(player) * CallRouter.getHpPercent() / 100)
				{
					int now = (int) (CallRelay.currentTime() / 1000L);
					int j = buffStart;
					while(true)
					{
						if(j >= CallBridge.sizeOf(CallProxy.getBuffs(player)))
						{
							CallBridge.usePotion(CallRelay.getPlayer(), 16);
							return;
						}
						Unit buff = (Unit) CallRouter.elementAt(CallProxy.getBuffs(player), j);
						if(CallProxy.getBuffType(CallHub.getBuffTemplate(buff)) == 21
							&& CallRouter.getDuration(buff) - (now - CallRelay.getStartTime(buff)) >= 2)
						{
							return;
						}
						j++;
					}
				}
			}
			else
			{
				// Otherwise it moves toward the stored map, zone and coordinates.
				callMoveTo(this, CallRouter.getTargetMap(this), CallProxy.getTargetZone(this),
					CallHub.getTargetX(this), CallHub.getTargetY(this));
			}
		}
	}

	@Override
	public final String toString()
	{
		// The task's display text is decoded from the shared table.
		short[] codes = encodedData();
		int key = keyOf(CallSwitch.titleKeySeed());
		return decodeViaRelay(codes, 0x1ac9ff ^ keyOf(CallRelay.titleStartSeed()),
			0x1abe41 ^ keyOf(CallRouter.titleLengthSeed()), 0x1ac35b ^ key);
	}

	public static void clears()
	{
		// After this, encodedData returns null until cinitclone runs again.
		data = null;
	}
}
