/*
 * Runs one step of an automated combat routine for the local character each time doAction is
 * called. The step picks a usable slot, finds a player or NPC within 200 units of the current
 * target, moves if needed, emits the action and applies the slot's cooldown. It then triggers 17
 * on low energy and 16 on low health. The static helpers pass calls through only when a status
 * value allows it, and toString builds its text from the static short table.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class Runner extends AbstractTask {
  /**
   * Filled by the static initializer and set to null by clearTable; getShortTable hands it out
   * only while Geometry.getStatus() is positive.
   */
  private static short[] shortTable;

  public static void initShortTable() {
    shortTable = new short[] { 2508, 5923, 2534, 2472, 2556, 2554, 5939 };
  }

  /**
   * Null is ignored. Otherwise it sets the position to the node's coordinates, records the node as
   * the local character's bestPeer and pauses 100 ms.
   */
  private static void queueNode(ArchiveWriter node) {
    ArchiveWriter local;
    if (node != null) {
      local = GameState.getLocal();
      ListUtil.setPosition(ListUtil.xOf(node), Geometry.yOf(node));
      local.bestPeer = node;
      Geometry.pause(100L);
    }
  }

  public static void clearTable() {
    shortTable = null;
  }

  /**
   * A negative Geometry status skips the reset.
   */
  public static void resetIfReady(boolean flag) {
    if (Geometry.getStatus() >= 0)
      AbstractTask.resetState(flag);
  }

  public Runner() {
    super.initTask();
    // Read once per instance, at construction.
    bonusPending = Resources.pendingBonus();
  }

  @Override
  protected final void doAction() {
    // A character with zero or negative health is reset, and nothing else runs this step.
    if (ListUtil.currentHp(GameState.getLocal()) <= 0) {
      resetIfReady(true);
      return;
    }

    // Until operation 33 is current, the step only queues it, using this task's handle and -1 for
    // the unused arguments, and returns.
    if (ListUtil.currentOp() != 33) {
      queueAction(this, 33, Geometry.handleOf(this), -1, -1);
      return;
    }

    ArchiveWriter local = GameState.getLocal();
    if (ListUtil.kindOf(local) == 17) {
      // Proceeds only while the tier index is below the table's last index. With a table of length
      // 5, indices 0 to 3 go on and index 4 falls through to the slot reset.
      if (GameState.indexOfKind(Fields.tierOf(local)) < Resources.tableFor(Fields.tierOf(local)).length - 1) {
        if (ListUtil.targetOf(local) == null) {
          // With no target, it enqueues 17 and waits 2 s before the next step.
          Buffers.enqueue(17, 0, 0);
          Geometry.pause(2000L);
        } else {
          if (Geometry.distance(ListUtil.xOf(local), Geometry.yOf(local),
              ListUtil.xOf(ListUtil.targetOf(local)), Geometry.yOf(ListUtil.targetOf(local))) > 200) {
            queueIfAllowed(ListUtil.targetOf(local));
          }
          // Fetched again after the possible move, so the following checks use the object
          // GameState now returns.
          local = GameState.getLocal();

          // Default slot, replaced below by the first slot that qualifies, if any.
          Slot2 slot = Fields.newSlot();
          if (ListUtil.isEnabled()) {
            for (int i = 0; i < Resources.sizeOf(Fields.getSlots(local)); i++) {
              Slot2 slot2 = (Slot2) ListUtil.getAt(Fields.getSlots(local), i);
              if (slot2 == null) {
                continue;
              }
              // A slot qualifies if it is not full, its item is of kind 2, and either its category
              // is not 47 or health is below the threshold percent. For example, max health 1000
              // with threshold 30 needs health under 300.
              if (!GameState.isFull(slot2) && Resources.kindOfId(Buffers.itemId(slot2)) == 2
                  && (ListUtil.categoryOf(Buffers.itemId(slot2)) != 47
                      || ListUtil.currentHp(local) < (Buffers.maxHp(local) * ListUtil.threshold() / 100))) {
                boolean flag2 = false;
                // A slot is passed over when some inventory cell's count equals the slot's
                // normalized item id.
                for (int j = 0; j < Resources.sizeOf(Geometry.inventoryOf(local)); j++) {
                  Cell3 cell = (Cell3) ListUtil.getAt(Geometry.inventoryOf(local), j);
                  if (cell != null
                      && GameState.countItems(Fields.itemIdOf(cell)) == Fields.normalizeId(Buffers.itemId(slot2))) {
                    flag2 = true;
                    break;
                  }
                }
                if (!flag2) {
                  // No matching cell was found, so this slot is taken after a 500 ms pause.
                  Geometry.pause(500L);
                  slot = slot2;
                  break;
                }
              }
            }
          }

          // The labelled block lets the NPC search leave early, skipping the cooldown code when
          // there is nothing to act on.
          targeting: {
            // A kind-2 slot only sends the window action, with no target search, but it still
            // reaches the cooldown check.
            if (Resources.kindOfId(Buffers.itemId(slot)) == 2) {
              ListUtil.sendAction(Buffers.windowId());
            } else {
              ArchiveWriter local2 = GameState.getLocal();

              ArchiveWriter peer = null;
              if (ListUtil.targetOf(local2) != null) {
                ItemList players = ListUtil.getPlayers();
                for (int i = 0; i < Resources.sizeOf(players); i++) {
                  ArchiveWriter candidate = (ArchiveWriter) ListUtil.getAt(players, i);

                  if (candidate == null)
                    continue;
                  // Players of kind 14, 5 or 15 are never chosen.
                  if (GameState.kindOf(candidate) == 14 || GameState.kindOf(candidate) == 5
                      || GameState.kindOf(candidate) == 15)
                    continue;

                  // A candidate is accepted if either side has type 3, both have type 1, or they
                  // share a non-negative primary or secondary team. It must also be under 200 from
                  // the target.
                  if ((ListUtil.typeOf(candidate) == 3 || ListUtil.typeOf(local2) == 3 || (ListUtil.typeOf(candidate) == 1
                      && ListUtil.typeOf(local2) == 1)
                      || Buffers.primaryTeam(local2) >= 0 && Buffers.primaryTeam(local2) == Geometry.teamOf(candidate)
                      || Resources.secondaryTeam(local2) >= 0
                          && Resources.secondaryTeam(local2) == Geometry.teamOf(candidate))
                      && Geometry.distance(ListUtil.xOf(candidate), Geometry.yOf(candidate),
                          ListUtil.xOf(ListUtil.targetOf(local2)), Geometry.yOf(ListUtil.targetOf(local2))) < 200) {
                    peer = candidate;
                    break;
                  }
                }
              }

              if (peer != null) {
                // It moves toward the peer only when the peer is near the target and the local
                // character is outside the slot's x or y range from it.
                if (Geometry.distance(ListUtil.xOf(peer), Geometry.yOf(peer),
                    ListUtil.xOf(ListUtil.targetOf(local)),
                    Geometry.yOf(ListUtil.targetOf(local))) < 200
                    && (Resources.abs(ListUtil.xOf(local) - ListUtil.xOf(peer)) > Fields.xRange(slot)
                        || Resources.abs(Geometry.yOf(local) - Geometry.yOf(peer)) > ListUtil.yRange(slot))) {
                  queueIfAllowed(peer);
                }

                Fields.setSlot(Buffers.windowId(), ListUtil.categoryOf(Buffers.itemId(slot)));
                ListUtil.pushId(GameState.localId());
                ListUtil.pushId(Geometry.nextId());

                // The player path assigns the target under nextId and emits mode 2. The NPC path
                // below assigns under localId and emits mode 1.
                GameState.assignTarget(Geometry.nextId(), peer);

                Geometry.emit(Buffers.windowId(), GameState.localId(), Geometry.nextId(), 2);
              } else {
                Card2 card = null;
                ArchiveWriter local3 = GameState.getLocal();
                if (ListUtil.targetOf(local3) != null) {
                  ItemList cards = ListUtil.getNpcs();
                  for (int i = 0; i < Resources.sizeOf(cards); i++) {
                    Card2 candidate = (Card2) ListUtil.getAt(cards, i);
                    if (candidate == null)
                      continue;
                    // NPCs with weight zero or less, or with card kind 0 or 1, are skipped.
                    if (Fields.weightOf(candidate) <= 0 || GameState.cardKind(candidate) == 0
                        || GameState.cardKind(candidate) == 1)
                      continue;

                    if (Geometry.distance(Resources.cardX(candidate), Geometry.cardY(candidate),
                        ListUtil.xOf(ListUtil.targetOf(local3)), Geometry.yOf(ListUtil.targetOf(local3))) < 200) {
                      card = candidate;
                      break;
                    }
                  }
                }

                // nothing to attack: skip the cooldown handling below
                if (card == null) {
                  break targeting;
                }

                if (Geometry.distance(Resources.cardX(card), Geometry.cardY(card),
                    ListUtil.xOf(ListUtil.targetOf(local)),
                    Geometry.yOf(ListUtil.targetOf(local))) < 200
                    && (Resources.abs(ListUtil.xOf(local) - Resources.cardX(card)) > Fields.xRange(slot)
                        || Resources.abs(Geometry.yOf(local) - Geometry.cardY(card)) > ListUtil.yRange(slot))) {
                  // This only takes effect when Buffers.size() is positive.
                  setPendingFor(this, card);
                }

                Fields.setSlot(Buffers.windowId(), ListUtil.categoryOf(Buffers.itemId(slot)));
                ListUtil.pushId(GameState.localId());
                ListUtil.pushId(Geometry.nextId());

                GameState.assignTarget(GameState.localId(), card);

                Geometry.emit(Buffers.windowId(), GameState.localId(), Geometry.nextId(), 1);
              }
            }

            // Fires when the elapsed time since last use reaches the cooldown. With now 10000,
            // last 8500 and cooldown 1500, it fires and stamps lastUsed as 10000.
            if (GameState.now() - Buffers.lastTime(slot) >= Buffers.cooldownOf(slot)) {
              slot.lastUsed = GameState.now();
              slot.dirty = true;

              if (!Buffers.isBusy()) {
                // The slot's item category indexes Buffers.table().
                GameState.applyStep(local, Buffers.table()[ListUtil.categoryOf(Buffers.itemId(slot))], 0);
              }
            }
          }

          // Energy below energyRatio percent of its maximum triggers 17.
          if (Resources.currentEnergy(GameState.getLocal()) < Resources
              .maxEnergy(GameState.getLocal()) * Buffers.energyRatio() / 100) {
            Resources.trigger(GameState.getLocal(), 17);
          }

          if (ListUtil.currentHp(GameState.getLocal()) < Buffers.maxHp(GameState.getLocal())
              * ListUtil.threshold() / 100) {
            // Cell ages are counted in whole seconds.
            int timeSec = (int) (GameState.now() / 1000L);
            int age;
            for (int i = 0; i < Resources.sizeOf(Geometry.inventoryOf(GameState.getLocal())); i++) {
              Cell3 cell = (Cell3) ListUtil.getAt(Geometry.inventoryOf(GameState.getLocal()), i);
              if (Geometry.categoryOf(Fields.itemIdOf(cell)) == 21) {
                age = timeSec - GameState.ageOf(cell);
                // A category-21 cell with at least 2 s left ends the step without triggering 16.
                // For example, time 10 and age 7 leave 3.
                if (ListUtil.timeOf(cell) - age >= 2) {
                  return;
                }
              }
            }

            Resources.trigger(GameState.getLocal(), 16);
          }
        }
      } else {
        // The tier has reached the table's last entry, so the slots are reset and synced.
        Fields.resetSlots();
        Fields.sync();
      }
    } else {
      // Any kind other than 17 resets and syncs the slots.
      Fields.resetSlots();
      Fields.sync();
    }
  }

  public static void setPendingFor(Object obj, Object card) {
    if (Buffers.size() > 0) {
      ((AbstractTask) obj).setPending((Card2) card);
    }
  }

  /**
   * A negative status yields 0 instead of the hash.
   */
  public static int safeHash(Object obj) {
    return Resources.status() >= 0 ? ListUtil.hashOf(obj) : 0;
  }

  public static String buildString(Object obj, int offset, int length, int seed) {
    // Returns null unless the status is positive.
    return Resources.status() > 0 ? Geometry.makeString((short[]) obj, offset, length, seed) : null;
  }

  public static short[] getShortTable() {
    return Geometry.getStatus() > 0 ? shortTable : null;
  }

  /**
   * The action is dropped when the Geometry status is negative.
   */
  public static void queueAction(Object obj, int op, int a, int b, int c) {
    if (Geometry.getStatus() >= 0) {
      ((AbstractTask) obj).addAction(op, a, b, c);
    }
  }

  public static void queueIfAllowed(Object obj) {
    if (Resources.status() > 0) {
      queueNode((ArchiveWriter) obj);
    }
  }

  @Override
  public final String toString() {
    short[] table = getShortTable();
    int hashC = safeHash(Geometry.rawC());
    // The three hashes, each XORed with its own constant, become the offset, length and seed
    // passed to buildString.
    return buildString(table, safeHash(Resources.rawA()) ^ 0x1ab623, safeHash(Buffers.rawB()) ^ 0xdce6,
        hashC ^ 0x1aaeeb);
  }

  static {
    // The class is registered under id 148 before the table is filled.
    Static.regClass(148);
    initShortTable();
  }
}
