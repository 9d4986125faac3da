package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Searcher extends BattleBase {
   private long lastTickTime = 0L;
   private boolean pendingCheck;
   private boolean enabled;
   private static short[] encodedChars;

   static {
      Static.regClass(128);
      cinitclone();
   }

   public static void cinitclone() {
      encodedChars = new short[]{
                         2580, 2595, 2608, 2608, 2678, 2590, 2565,
                         2678, 2574, 2615, 1266, 1257, 1235,
                         1236, 1234, 1178, 1250, 1243,
                         3167, 3176, 3195, 3195, 3133, 3141, 3196
                      };
   }

   public static String substrA(Object s, int a1, int a2, int a3) {
      if (StringConstants.probe5() >= 0) {
         return Arrays.slice((short[])s, a1, a2, a3);
      } else {
         return null;
      }
   }

   public static long lastAttackOf(Object s) {
      if (Arrays.probe2() >= 0) {
         return ((BattleBase)s).lastAttack;
      } else {
         return 0L;
      }
   }

   public static boolean isDeadUnit(Object s) {
      if (AppConstants.probe() >= 0) {
         return BattleBase.isDead((Unit)s);
      } else {
         return false;
      }
   }

   public static boolean canAttackOf(Object s, Object s2) {
      if (Game.guardA() > 0) {
         return BattleBase.canAttack((Unit)s, (Unit)s2);
      } else {
         return false;
      }
   }

   public static short[] getEncoded() {
      if (StringPool.probe3() <= 0) {
         return encodedChars;
      } else {
         return null;
      }
   }

   public static String substrB(Object s, int a1, int a2, int a3) {
      if (Game.guardA() >= 0) {
         return StringPool.buildRange((short[])s, a1, a2, a3);
      } else {
         return null;
      }
   }

   public static Unit findBestOf(Object s, Object s2, int a3) {
      if (Game.guardA() >= 0) {
         return ((BattleBase)s).findBestTarget((Unit)s2, a3);
      } else {
         return null;
      }
   }

   public static long lastTickOf(Object s) {
      if (AppConstants.probe() >= 0) {
         return ((Searcher)s).lastTickTime;
      } else {
         return 0L;
      }
   }

   public static boolean checkCanAct() {
      if (StringConstants.probe5() > 0) {
         return BattleBase.canAct();
      } else {
         return false;
      }
   }

   public static String substrC(Object s, int a1, int a2, int a3) {
      if (AppConstants.probe() >= 0) {
         return AppConstants.buildString((short[])s, a1, a2, a3);
      } else {
         return null;
      }
   }

   public static boolean isSkipFlag(Object s) {
      if (Game.guardA() >= 0) {
         return ((BattleBase)s).skipTurn;
      } else {
         return false;
      }
   }

   public static boolean isEnabledOf(Object s) {
      if (StringPool.probe3() < 0) {
         return ((Searcher)s).enabled;
      } else {
         return false;
      }
   }

   public static Unit nearestOf(Object s) {
      if (Game.guardA() > 0) {
         return BattleBase.findNearestTarget((Unit)s);
      } else {
         return null;
      }
   }

   public static void processTurnIf(boolean a1) {
      if (StateAccess.probe() > 0) {
         BattleBase.processTurn(a1);
      }
   }

   public static int hashOf(Object s) {
      if (StringPool.probe3() < 0) {
         return Arrays.codeOf(s);
      } else {
         return 0;
      }
   }

   public static long lastActionOf(Object s) {
      if (AppConstants.probe() >= 0) {
         return ((BattleBase)s).lastAction;
      } else {
         return 0L;
      }
   }

   public static void performAt(Object s, int a1, int a2, int a3, int a4) {
      if (Game.guardA() > 0) {
         ((BattleBase)s).performAction(a1, a2, a3, a4);
      }
   }

   public static boolean isTargetSetOf(Object s) {
      if (AppConstants.probe() >= 0) {
         return ((BattleBase)s).isTargetSet();
      } else {
         return false;
      }
   }

   public static void setTargetOf(Object s) {
      if (AppConstants.probe() >= 0) {
         BattleBase.setTarget((Unit)s);
      }
   }

   public static boolean pendingCheckOf(Object s) {
      if (AppConstants.probe() >= 0) {
         return ((Searcher)s).pendingCheck;
      } else {
         return false;
      }
   }

   public final void configure(int slot, int index, boolean pendingCheck, boolean enabled) {
      super.reset();
      pendingSlot = slot;
      selectedIndex = index;
      actionPending = StringPool.isValidSlot(slot);
      this.pendingCheck = pendingCheck;
      this.enabled = enabled;
      ready = true;
   }

   @Override
   public final void onTurnStart() {
      if (checkCanAct()) {
         processTurnIf(true);
      } else if (Arrays.getOwnerId(this) == Arrays.localOwnerId()
            && (StringPool.isValidSlot(Arrays.getOwnerId(this))
                || AppConstants.ownerOf(this) == StringConstants.ownerMarker())) {
         Unit unit = Game.findTarget();
         if (isEnabledOf(this)
               && (StringConstants.countOf(StringConstants.activeIndex()) > 1
                   || StringConstants.countOf(AppConstants.getUnitList()) > 0)
               && Arrays.getTypeCode(StateAccess.stateOf(unit)) == 6) {
            for (int slotIndex = 0; slotIndex < StringConstants.countOf(StringPool.getSlots(unit)); slotIndex++) {
               Slot2 s1 = (Slot2)Arrays.get(StringPool.getSlots(unit), slotIndex);
               if (s1 != null && StringConstants.slotKind(StateAccess.slotIdOf(s1)) == 4) {
                  if (Game.now() - lastTickOf(this) > 3000L) {
                     for (int tileIndex = 0; tileIndex < StringConstants.countOf(StringConstants.activeIndex()); tileIndex++) {
                        Tile tile = (Tile)Arrays.get(StringConstants.activeIndex(), tileIndex);
                        if (Arrays.ownerOfTile(tile) != AppConstants.typeOf(unit)
                              && Arrays.unitOf(tile) != null
                              && Arrays.hpOf(Arrays.unitOf(tile)) <= 0) {
                           int savedX = Arrays.getX(unit);
                           int savedY = AppConstants.getY(unit);
                           Unit other = Arrays.unitOf(tile);
                           Arrays.placeAt(Arrays.getX(other), AppConstants.getY(other));
                           AppConstants.sleep(500L);
                           if (isDeadUnit(other)) {
                              lastTickTime = Game.now();
                              StateAccess.setItem(StateAccess.selfId(), Arrays.ownerOfTile(tile));
                              s1.lastUsed = Game.now();
                              s1.used = true;
                              Game.issueOrder(unit, StateAccess.moveNames()[Arrays.indexFor(StateAccess.slotIdOf(s1))], 0);
                              AppConstants.sleep(1000L);
                           }

                           Arrays.placeAt(savedX, savedY);
                           return;
                        }
                     }

                     for (int unitIndex = 0; unitIndex < StringConstants.countOf(Arrays.getUnits()); unitIndex++) {
                        Unit s = (Unit)Arrays.get(Arrays.getUnits(), unitIndex);
                        if (s != null && isDeadUnit(s) && AppConstants.isUsable(StateAccess.unitIdOf(s))) {
                           int savedX = Arrays.getX(unit);
                           int savedY = AppConstants.getY(unit);
                           Arrays.placeAt(Arrays.getX(s), AppConstants.getY(s));
                           AppConstants.sleep(500L);
                           if (isDeadUnit(s)) {
                              lastTickTime = Game.now();
                              StateAccess.setItem(StateAccess.selfId(), AppConstants.typeOf(s));
                              s1.lastUsed = Game.now();
                              s1.used = true;
                              Game.issueOrder(unit, StateAccess.moveNames()[Arrays.indexFor(StateAccess.slotIdOf(s1))], 0);
                              AppConstants.sleep(1000L);
                           }

                           Arrays.placeAt(savedX, savedY);
                           return;
                        }
                     }
                  }
                  break;
               }
            }
         }

         Unit other;
         if (StringConstants.countOf(StringConstants.activeIndex()) > 0) {
            other = Arrays.unitOf((Tile)Game.itemAt(StringConstants.activeIndex()));
         } else {
            other = null;
         }

         if (pendingCheckOf(this)
               && isTargetSetOf(this)
               && other != null
               && Arrays.getTypeCode(StateAccess.stateOf(unit)) == 6) {
            for (int slotIndex = 0; slotIndex < StringConstants.countOf(StringPool.getSlots(unit)); slotIndex++) {
               Slot2 s2 = (Slot2)Arrays.get(StringPool.getSlots(unit), slotIndex);
               if (s2 != null
                     && !Game.isLocked(s2)
                     && StringConstants.slotKind(StateAccess.slotIdOf(s2)) == 2
                     && (Arrays.indexFor(StateAccess.slotIdOf(s2)) < 67 || Arrays.indexFor(StateAccess.slotIdOf(s2)) > 72)
                     && (
                        Arrays.indexFor(StateAccess.slotIdOf(s2)) != 47
                        || Arrays.hpOf(other) < StateAccess.maxHpOf(other) * Arrays.ratio() / 100
                     )) {
                  Game.now();

                  // Reads every block entry of the target; the results are not used
                  for (int blockIndex = 0; blockIndex < StringConstants.countOf(AppConstants.getBlocks(other)); blockIndex++) {
                     Arrays.get(AppConstants.getBlocks(other), blockIndex);
                  }

                  int savedX = Arrays.getX(unit);
                  int savedY = AppConstants.getY(unit);
                  Arrays.placeAt(Arrays.getX(other), AppConstants.getY(other));
                  StringPool.setStat(StateAccess.selfId(), Arrays.indexFor(StateAccess.slotIdOf(s2)));
                  Arrays.resetSlot(StateAccess.selfId());
                  s2.lastUsed = Game.now();
                  s2.used = true;
                  Game.issueOrder(unit, StateAccess.moveNames()[Arrays.indexFor(StateAccess.slotIdOf(s2))], 0);
                  AppConstants.sleep(1000L);
                  Arrays.placeAt(savedX, savedY);
                  return;
               }
            }
         }

         if (StringConstants.hasBlocker()) {
            Unit current = Game.targetOf(unit);
            Unit target;
            if (current != null && (Game.canReach(StateAccess.unitIdOf(current)) || canAttackOf(unit, current))) {
               target = current;
            } else {
               target = findBestOf(this, unit, -1);
               if (target == null) {
                  target = nearestOf(unit);
               }
            }

            boolean reachable;
            if (target != null && Game.canReach(StateAccess.unitIdOf(target))) {
               reachable = true;
            } else {
               reachable = false;
            }

            if (target == null && isSkipFlag(this)) {
               Game.setFlag(StateAccess.selfId(), 0);
               skipTurn = false;
            }

            if (AppConstants.levelOf(unit) >= 5 && Game.now() - lastAttackOf(this) > 5000L) {
               Item3 item = StringConstants.findItem(257);
               if (item != null && StringConstants.itemId(StateAccess.itemCode(item)) == 257) {
                  StateAccess.useItem(StateAccess.selfId(), StateAccess.itemKind(item));
               }

               lastAttack = Game.now();
            }

            if (target != null && !isDeadUnit(target) && (reachable || canAttackOf(unit, target))) {
               Slot2 slot = StringPool.newSlot();
               if (reachable) {
                  if ((StringConstants.slotKind(StateAccess.slotIdOf(slot)) == 1
                           || StringConstants.slotKind(StateAccess.slotIdOf(slot)) == 3)
                        && (
                           StringConstants.abs(Arrays.getX(unit) - Arrays.getX(target)) > StringPool.rangeX(slot) + 30
                           || StringConstants.abs(AppConstants.getY(unit) - AppConstants.getY(target)) > Arrays.rangeY(slot) + 30
                        )
                        && Game.now() - lastActionOf(this) > 1500L) {
                     setTargetOf(target);
                     lastAction = Game.now();
                  }

                  if (StateAccess.teamOf(target) != AppConstants.typeOf(unit) && Arrays.getKindId(target) != 3) {
                     skipTurn = true;
                     Game.setFlag(StateAccess.selfId(), 3);
                  }
               }

               int rangeX = StringPool.rangeX(slot);
               int rangeY = Arrays.rangeY(slot);
               Arrays.setIndex(Game.originX());
               Arrays.setIndex(AppConstants.pickIndex());
               Game.assign(AppConstants.pickIndex(), target);

               for (int unitIndex = 0; unitIndex < StringConstants.countOf(Arrays.getUnits()); unitIndex++) {
                  if (StringConstants.countOf(Game.originX()) + StringConstants.countOf(AppConstants.pickIndex()) >= AppConstants.capacityOf(slot)) {
                     break;
                  }

                  Unit nearby = (Unit)Arrays.get(Arrays.getUnits(), unitIndex);
                  if (Arrays.hpOf(nearby) > 0
                        && Game.kindOf(nearby) != 14
                        && Game.kindOf(nearby) != 5
                        && Game.kindOf(nearby) != 15
                        && !StringConstants.isSameGroup(nearby, target)
                        && (
                           Arrays.getKindId(nearby) == 3
                           || Arrays.getKindId(unit) == 3
                           || Arrays.getKindId(nearby) == 1 && Arrays.getKindId(unit) == 1
                           || StateAccess.teamOf(unit) >= 0 && StateAccess.teamOf(unit) == AppConstants.typeOf(nearby)
                           || StringConstants.groupOf(unit) >= 0 && StringConstants.groupOf(unit) == AppConstants.typeOf(nearby)
                        )
                        && !StateAccess.isBlocked(StateAccess.unitIdOf(nearby))
                        && Arrays.getX(target) - rangeX <= Arrays.getX(nearby)
                        && Arrays.getX(nearby) <= Arrays.getX(target) + rangeX
                        && AppConstants.getY(target) - rangeY <= AppConstants.getY(nearby)
                        && AppConstants.getY(nearby) <= AppConstants.getY(target) + rangeY) {
                     Game.assign(AppConstants.pickIndex(), nearby);
                  }
               }

               AppConstants.markSlot(StateAccess.selfId(), Game.originX(), AppConstants.pickIndex(), 2);
               if (Game.now() - StateAccess.slotStamp(slot) >= StateAccess.cooldownOf(slot)) {
                  slot.lastUsed = Game.now();
                  slot.used = true;
                  if (!StateAccess.isQuiet()) {
                     Game.issueOrder(unit, StateAccess.moveNames()[Arrays.indexFor(StateAccess.slotIdOf(slot))], 0);
                  }
               }

               lastStep = Game.now();
            }
         }
      } else {
         performAt(this, Arrays.getOwnerId(this), AppConstants.ownerOf(this), -1, -1);
      }
   }

   @Override
   public final String toString() {
      if (pendingCheckOf(this) && isEnabledOf(this)) {
         short[] chars = getEncoded();
         int key = hashOf(Arrays.rootId());
         return substrB(
                   chars, 0x1ac222 ^ hashOf(AppConstants.seedA()), 0x1ac926 ^ hashOf(AppConstants.seedB()), 0x1ab7dc ^ key
                );
      } else if (isEnabledOf(this)) {
         short[] chars = getEncoded();
         int key = hashOf(StringConstants.getCount());
         return substrA(
                   chars, 0x1aae82 ^ hashOf(Game.tickTime()), 0x1aaf68 ^ hashOf(StateAccess.playerId()), 0x1ab6f1 ^ key
                );
      } else {
         short[] chars = getEncoded();
         int key = hashOf(AppConstants.seedC());
         return substrC(
                   chars, 0x1ab693 ^ hashOf(AppConstants.seedD()), 0x1abe9a ^ hashOf(StringConstants.getLevel()), 0xd0c5 ^ key
                );
      }
   }

   public static void clears() {
      encodedChars = null;
   }
}
