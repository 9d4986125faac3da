/*
 * Finds a route from the current tile to a requested tile over the neighbors() adjacency table,
 * then replays it step by step. The search is Dijkstra-style with every edge costing one, using
 * the shared visited(), distances() and parents() arrays, where visited() true means not yet
 * settled. Player level gates some tiles, and a few extra links out of settled tiles are added
 * beyond the table. The parent chain is reversed into a list whose entries may carry action codes
 * in their high bits, and the replay loop applies those codes, follows edges or handles steps into
 * tile 138. busy is true while the replay runs.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

public final class MapRenderer {
	public static boolean busy;
	static private Image[] images;
	public static int index;
	public static int targetTile;

	/**
	 * Returns true only when the player ends on destination after the replay; a missing path, a
	 * refused step or an exception gives false. targetTile is set before any checks, so it holds
	 * the request even when the search fails.
	 */
	public static boolean findPath(int destination) {
		Entity entity;
		int i, j, minDistance;
		short source, node, min;
		Message3 message;
		SyncVector result, buffer;
		TargetNode target;
		boolean success = false;
		source = ResourceAccess.currentTile();
		targetTile = destination;
		result = null;
		// Both endpoints must index neighbors() and the source must have at least one neighbor;
		// otherwise result stays null and the no-path message is shown.
		if (source >= 0 && source < neighbors().length
				&& destination >= 0 && destination < neighbors().length
				&& neighbors()[source].length > 0) {
			target = Lists.nodeAt(0);
			// Every tile starts unsettled, with -1 meaning unreached for distances and none for
			// parents.
			for (i = 0; i < visited().length; ++i) {
				visited()[i] = true;
				distances()[i] = -1;
				parents()[i] = -1;
			}
			distances()[source] = 0;
			// Shortest-path search; a tile stays flagged in visited() until it is settled
			for (;;) {
				// Once the destination is settled its distance is final, so the path is built and
				// the search loop ends; the other exit is at the min == -1 check.
				if (!visited()[destination]) {
					// Walk back from the destination; entries with the sign bit set carry an action code
					buffer = new SyncVector();
					SafeAccessors.addItem(buffer, new Integer(destination));
					// Each pushed value is the parent of j, so buffer holds the destination, then
					// its predecessors, ending with the source. A tag is ORed into the parent's
					// entry and describes the step into j: for a road-to-road step into 22, the
					// entry gains 0x80000000 | 0x07000000 | 3 << 20.
					for (j = destination; j != source; j = parents()[j]) {
						int value = parents()[j];
						if (Display2.isRoadTile(value)) {
							if (Display2.isRoadTile(j) && j != 138) value |= 0x80000000 | 0x07000000
									| (j == 10 ? 1 : j == 17 ? 2 : j == 22 ? 3
											: j == 32 ? 4 : j == 38 ? 5
													: j == 43 ? 6
															: j == 48 ? 7 : 1) << 20
									& 0x00f00000;
							else if (j == 139) value |= 0x80000000 | 0x05000000
									| 0x200000;
						} else if (ValueAccessors.isSpecialTile(value)) {
							if (ValueAccessors.isSpecialTile(j)) value |= 0x80000000 | 0x08000000
									| (j == 1 ? 0 : j == 27 ? 1 : j == 72 ? 2 : 0) << 20
									& 0x00f00000;
							else if (target != null && j == Lists.indexOf(target))
								value |= 0x80000000 | 0x19000000 | 0x00030000
										| (ResourceAccess.baseTier()) << 20 & 0x00f00000;
							else switch (j) {
								case 80:
									value |= 0x80000000 | 0x00100000 | 0x00010000;
									break;
								case 91:
									value |= 0x80000000 | 0x00200000 | 0x00010000;
									break;
								case 94:
									value |= 0x80000000 | 0x00200000 | 0x00020000;
									break;
								case 98:
									value |= 0x80000000 | 0x19000000
											| (ResourceAccess.baseTier() + 2) << 20 & 0x00f00000;
									break;
								case 104:
									value |= 0x80000000 | 0x19000000 | 0x00010000
											| (ResourceAccess.baseTier() + 2) << 20 & 0x00f00000;
									break;
								case 105:
									value |= 0x80000000 | 0x00200000 | 0x00030000;
									break;
								case 113:
									value |= 0x80000000 | 0x19000000
											| (ResourceAccess.baseTier() + 3) << 20 & 0x00f00000;
									break;
								case 114:
									value |= 0x80000000 | 0x00200000 | 0x00040000;
									break;
								case 125:
									value |= 0x80000000 | 0x00200000 | 0x00050000;
									break;
								case 139:
									value |= 0x80000000 | 0x05000000 | 0x200000;
									break;
								case 157:
									value |= 0x80000000 | 0x00200000 | 0x00060000;
									break;
							}
						}
						SafeAccessors.addItem(buffer, new Integer(value));
					}
					// Reversing buffer puts the source first, so result runs source to
					// destination.
					result = new SyncVector();
					for (i = Lists.size(buffer) - 1; i >= 0; --i) SafeAccessors.addItem(result,
							ResourceAccess.get(buffer, i));
					break;
				}
				min = -1;
				minDistance = -1;
				// Linear scan for the unsettled tile with the smallest known distance; the strict
				// comparison keeps the lowest index on ties.
				for (i = 0; i < neighbors().length; ++i) {
					if (visited()[i] && distances()[i] != -1) if (distances()[i] < minDistance
							|| minDistance == -1) {
						min = (short) i;
						minDistance = distances()[i];
					}
				}
				// No reachable tile is left unsettled, so the destination cannot be reached.
				if (min == -1) {
					result = null;
					break;
				}
				node = min;
				visited()[min] = false;
				boolean minIsSpecial = ValueAccessors.isSpecialTile(min);
				short[] adjacent = neighbors()[node];
				for (i = 0; i < adjacent.length; ++i) {
					short neighbor = adjacent[i];
					if (visited()[neighbor]) {
						boolean canTraverse = true;
						// Level gates apply only when checkRange accepts the player instance; for
						// example, level 20 may enter tile 10 but not tile 38.
						if (CodecUtil.checkRange(SafeAccessors.instance())) {
							int level = ResourceAccess.levelOf(SafeAccessors.instance());
							if ((neighbor == 1 || neighbor == 27 || neighbor == 72) && level < 6
									|| (neighbor == 10 || neighbor == 32 || neighbor == 48) && level < 17
									|| neighbor == 38 && level < 28
									|| neighbor == 43 && level < 33
									|| neighbor == 17 && level < 38
									|| neighbor == 7 && level < 15) canTraverse = false;
						}
						// A step between two special tiles also needs level 9 or more, and a
						// distance is only replaced by a shorter one.
						if (canTraverse && (!minIsSpecial
								|| !ValueAccessors.isSpecialTile(neighbor)
								|| ResourceAccess.levelOf(SafeAccessors.instance()) >= 9)
								&& (distances()[neighbor] == -1 || distances()[neighbor] > distances()[node]
										+ 1)) {
							distances()[neighbor] = distances()[node] + 1;
							parents()[neighbor] = node;
						}
					}
				}
				// Links from a special tile to the target node's index, to 98 or 104 and to 138
				// are not in neighbors(); tags set at 58, 71 and 75 mark those steps for the
				// replay. The 138 link is offered from any settled tile while isFastPath holds.
				if (minIsSpecial && target != null && visited()[Lists.indexOf(target)]
						&& (distances()[Lists.indexOf(target)] == -1 || distances()[Lists.indexOf(target)] > distances()[min]
								+ 1)) {
					distances()[Lists.indexOf(target)] = distances()[min] + 1;
					parents()[Lists.indexOf(target)] = min;
				}
				if (minIsSpecial) {
					short comm = SafeAccessors.isAlternate() ? (short) 98 : (short) 104;
					if ((distances()[comm] == -1 || distances()[comm] > distances()[min] + 1)) {
						distances()[comm] = distances()[min] + 1;
						parents()[comm] = min;
					}
				}
				if (CodecUtil.isFastPath() && (distances()[138] == -1 || distances()[138] > distances()[min]
						+ 1)) {
					distances()[138] = distances()[min] + 1;
					parents()[138] = min;
				}
			}
		}
		if (result == null) {
			short[] table = stringTable();
			int key = decodeValue(ResourceAccess.noPathKey());
			CodecUtil.showMessage(decodeText(table, 0x1ac9c1 ^ decodeValue(ValueAccessors.noPathStart()),
					0x1ab253 ^ decodeValue(Lists.noPathLength()), 0x1aa1a6 ^ key), 50,
					CodecUtil.defaultChannel());
			return false;
		}
		busy = true;
		try {
			// i is set to b after each step, so the loop stops as soon as a step leaves the player
			// somewhere other than b; the final tile check then decides the result.
			for (i = ResourceAccess.currentTile(), j = 1; j < Lists.size(result)
					&& Display2.isRunning() && i == ResourceAccess.currentTile(); ++j) {
				int a = ResourceAccess.unbox((Integer) ResourceAccess.get(result, j - 1));
				// Masking with 0xffff strips any tag from the next entry, so b is its tile index.
				int b = 0xffff & ResourceAccess.unbox((Integer) ResourceAccess.get(result, j));
				// A negative entry is unpacked from bits 24-30, 20-23 and 16-19; 0x87300000 gives
				// 7, 3 and 0.
				if (a < 0) {
					CodecUtil.applyColor(a >> 24 & 0x7f, a >> 20 & 15, a >> 16 & 15);
				} else if (a >= 134 && a <= 138 || b != 138) {
					// Tiles 0, 56 and 73 draw the first entity instead of following an edge,
					// unless that entity is missing or its kind is 15.
					if (a == 0 || a == 56 || a == 73) {
						entity = (Entity) ResourceAccess.get(CodecUtil.entityList(), 0);
						if (entity != null && SafeAccessors.kindOf(entity) != 15) {
							ResourceAccess.setFrame(ResourceAccess.entityImage(entity),
									Display2.entityOffset(entity));
							SafeAccessors.instance().currentEntity = entity;
							CodecUtil.translate(CodecUtil.graphics(),
									CodecUtil.scaleCoord(ResourceAccess.entityIndex(entity)));
							ResourceAccess.drawImage(CodecUtil.graphics(),
									CodecUtil.scaleCoord(ResourceAccess.entityIndex(entity)), 0, 0);
							ResourceAccess.applyClip(
									CodecUtil.graphics(),
									CodecUtil.scaleCoord(ResourceAccess.entityIndex(entity)),
									0);
						}
					} else {
						int edge;
						// The position of b in a's neighbor list is the edge index passed to
						// useEdge; if b is absent, a message is shown and the walk aborts.
						for (edge = 0; edge < neighbors()[a].length; ++edge) if (neighbors()[a][edge] == b) break;
						if (edge == neighbors()[a].length) {
							short[] table = stringTable();
							int key = decodeValue(CodecUtil.edgeErrorKey());
							CodecUtil.showMessage(unscrambleText(table,
									0x1ab3b1 ^ decodeValue(ValueAccessors.edgeErrorStart()),
									0x1abe96 ^ decodeValue(ResourceAccess.edgeErrorLength()), 0x1ac9c9 ^ key), 50,
									CodecUtil.defaultChannel());
							return false;
						}
						ValueAccessors.useEdge(edge);
					}
				} else {
					// A step into 138 from outside 134..138 is refused while the player holds
					// items.
					if (Display2.itemCount(SafeAccessors.instance()) > 0) {
						short[] table = stringTable();
						int key = decodeValue(ResourceAccess.itemsErrorKey());
						CodecUtil.showMessage(unmaskText(table,
								0x1ababe ^ decodeValue(ResourceAccess.itemsErrorStart()),
								0x1ab250 ^ decodeValue(Lists.itemsErrorLength()), 0x1ab08a ^ key), 50,
								CodecUtil.defaultChannel());
						return false;
					}
					message = Lists.getById(490);
					if (message == null
							|| Lists.normalizeId(CodecUtil.idOf(message)) != 490) {
						if (!ValueAccessors.isEnabled()
								|| (Lists.countOf(SafeAccessors.instance()) < 10)) {
							short[] table = stringTable();
							int key = decodeValue(ValueAccessors.missingItemKey());
							CodecUtil.showMessage(unpackText(table,
									0x1aab4d ^ decodeValue(ResourceAccess.missingItemStart()),
									0x1abe6e ^ decodeValue(Lists.missingItemLength()), 0x1aaf1b ^ key), 50,
									CodecUtil.defaultChannel());
							return false;
						}
						// Even when the notice is drawn, the walk stops here with false.
						ValueAccessors.drawNotice(CodecUtil.graphics(), 14, 28, 2);
						ValueAccessors.flushNotice();
						return false;
					}
					PrintStream stream = ResourceAccess.out();
					short[] table = stringTable();
					int key = decodeValue(CodecUtil.logTextKey());
					Display2.printLine(stream,
							decodeText(table, 0x1ac289 ^ decodeValue(Lists.logTextStart()),
									0x1ac9ca ^ decodeValue(ValueAccessors.logTextLength()), 0x1aaa9e ^ key));
					CodecUtil.paintItem(CodecUtil.graphics(), CodecUtil.itemImage(message));
				}
				// The display is flushed only if the player has not yet reached b, and each step
				// waits 100 ms.
				if (ResourceAccess.currentTile() != b) Display2.flush();
				Display2.pause(100L);
				i = b;
			}
		} catch (Exception exception) {
			// Any exception during the replay gives false, and finally clears busy on every exit,
			// including the returns inside the try.
			ValueAccessors.logError(exception);
			return false;
		} finally {
			busy = false;
		}
		success = ResourceAccess.currentTile() == destination;
		return success;
	}
}
