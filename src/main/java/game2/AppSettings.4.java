/*
 * Plans and then carries out a multi-step walk across a graph of numbered tiles. findRoute runs a
 * unit-weight shortest-path search from Config.currentKey() over adjacency(). It uses visited(),
 * distances() and previous() as shared scratch arrays, and adds extra links that depend on tier,
 * directional tiles and a flag. It then rebuilds the route as a list of integers whose negative
 * entries carry packed commands, and replays that list one step at a time with a 100 ms pause,
 * setting paused for the duration. It stops early, usually with a decoded message, when a step
 * cannot be taken, and returns true only when the current tile ends up being the requested one.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

/**
 * Only static members; findRoute is the sole method and it writes paused and queued.
 */
public final class AppSettings {

    /**
     * True only while findRoute is replaying a planned route; the finally block clears it again
     * even when a step throws or returns false.
     */
    public static boolean paused;

    private static Image[] tileImages;

    public static int lastKey = 0;
    public static int counter = 0;
    /**
     * Set by findRoute to the requested destination before any bounds check, so it keeps that
     * value even when no route is planned.
     */
    public static int queued = 0;

    // Searches the shortest route from the current tile to dest, then walks it step by step.
    public static boolean findRoute(int dest) {
        short currentKey = Config.currentKey();
        queued = dest;

        // Stays null unless the search reaches dest; a null list makes the method show a message
        // and return false.
        ItemList cmdList = null;
        boolean found = false;

        // A start outside adjacency(), a dest outside it, or a start with no neighbours skips the
        // search entirely, leaving cmdList null.
        if (currentKey >= 0 && currentKey < adjacency().length && dest >= 0 && dest < adjacency().length
                && adjacency()[currentKey].length > 0) {

            // May be null; each use below checks it first and then treats entryIndex() of it as an
            // extra tile reachable from directional tiles.
            Entry entryPortal = ConstantAccessors.entry(0);

            // In these scratch arrays, true in visited() means not yet settled, -1 in distances()
            // means not reached and -1 in previous() means no predecessor. The bound is
            // visited().length, so distances() and previous() must be at least that long.
            for (int i = 0; i < visited().length; i++) {
                visited()[i] = true;
                distances()[i] = -1;
                previous()[i] = -1;
            }

            distances()[currentKey] = 0;

            boolean reached = true;

            // Dijkstra with every edge weighing 1: each pass settles one tile, and the loop ends
            // once dest is settled or no reachable unsettled tile remains.
            while (visited()[dest]) {
                short fewest_key = -1;
                int fewest_weight = -1;

                for (int j = 0; j < adjacency().length; j++) {
                    if (!visited()[j]) {
                        continue;
                    }
                    if (distances()[j] == -1) {
                        continue;
                    }
                    // Picks the unsettled tile with the smallest known distance; the strict
                    // comparison keeps the lowest index on ties, so distance 3 at tiles 5 and 9
                    // picks 5.
                    if (distances()[j] < fewest_weight || fewest_weight == -1) {
                        fewest_weight = distances()[j];
                        fewest_key = (short) j;
                    }
                }

                // No reachable tile is left unsettled while dest still is, so dest cannot be
                // reached and no route is built.
                if (fewest_key == -1) {
                    reached = false;
                    break;
                }

                visited()[fewest_key] = false;

                boolean isPipe = StringCrypt.isDirectional(fewest_key);

                short[] adj = adjacency()[fewest_key];

                for (int k = 0; k < adj.length; k++) {
                    short link = adj[k];
                    boolean allow = true;

                    if (!visited()[link]) {
                        continue;
                    }

                    // On a movable layout some target tiles stay closed until the layout's tier
                    // reaches a threshold; for example tier 16 may enter tile 7 (threshold 15) but
                    // not tile 10 (threshold 17).
                    if (StaticAccessors.isMovable(FieldAccessors.getLayout())) {
                        int lvl = Config.tierOf(FieldAccessors.getLayout());
                        if ((link == 1 || link == 27 || link == 72) && lvl < 6) {
                            allow = false;
                        }
                        else if ((link == 10 || link == 32 || link == 48) && lvl < 17) {
                            allow = false;
                        }
                        else if (link == 38 && lvl < 28) {
                            allow = false;
                        }
                        else if (link == 43 && lvl < 33) {
                            allow = false;
                        }
                        else if (link == 17 && lvl < 38) {
                            allow = false;
                        }
                        else if (link == 7 && lvl < 15) {
                            allow = false;
                        }
                    }

                    if (!allow) {
                        continue;
                    }

                    // A directional tile leads on to another directional tile only from tier 9 on
                    if (isPipe && StringCrypt.isDirectional(link) && Config.tierOf(FieldAccessors.getLayout()) < 9) {
                        continue;
                    }

                    // Relaxation: a neighbour gets distance plus one and a predecessor when it is
                    // unreached or the new path is shorter; equal lengths keep the predecessor
                    // found first.
                    if (distances()[link] == -1 || distances()[link] > distances()[fewest_key] + 1) {
                        distances()[link] = distances()[fewest_key] + 1;
                        previous()[link] = (short) fewest_key;
                    }
                }

                // A directional tile also leads to the entry portal's tile, but only while that
                // tile is still unsettled.
                if (isPipe && entryPortal != null && visited()[ConstantAccessors.entryIndex(entryPortal)] && (distances()[ConstantAccessors.entryIndex(entryPortal)] == -1 || distances()[ConstantAccessors.entryIndex(entryPortal)] > distances()[fewest_key] + 1)) {
                    distances()[ConstantAccessors.entryIndex(entryPortal)] = distances()[fewest_key] + 1;
                    previous()[ConstantAccessors.entryIndex(entryPortal)] = fewest_key;
                }

                if (isPipe) {
                    // A directional tile also leads to tile 98 or tile 104, chosen by isFlipped().
                    short exitKey = (short) (FieldAccessors.isFlipped() ? 98 : 104);
                    if (distances()[exitKey] == -1 || distances()[exitKey] > distances()[fewest_key] + 1) {
                        distances()[exitKey] = distances()[fewest_key] + 1;
                        previous()[exitKey] = (short) fewest_key;
                    }
                }

                // While the flag is set, every settled tile, directional or not, offers tile 138
                // at one more step.
                if (StaticAccessors.isFlagSet() && (distances()[138] == -1 || distances()[138] > distances()[fewest_key] + 1)) {
                    distances()[138] = distances()[fewest_key] + 1;
                    previous()[138] = (short) fewest_key;
                }
            }

            if (reached) {
                // Walk back from dest; each entry holds the previous tile, with flags for special moves
                ItemList reversed = new ItemList();
                // The list is built from dest backwards and reversed afterwards; dest is stored
                // plain so its low 16 bits give the final stop.
                FieldAccessors.append(reversed, new Integer(dest));
                int key = dest;

                // Follows previous() links back to the start; each added entry keeps the
                // predecessor tile in its low 16 bits, so tile indexes must stay below 65536 for
                // the later 0xFFFF mask to recover them.
                while (key != currentKey) {
                    short prev = previous()[key];
                    int step;

                    if (StringDecoder.isTransfer(prev)) {
                        if (StringDecoder.isTransfer(key) && key != 138) {
                            int line;
                            if (key == 10) {
                                line = 1;
                            } else if (key == 17) {
                                line = 2;
                            } else if (key == 22) {
                                line = 3;
                            } else if (key == 32) {
                                line = 4;
                            } else if (key == 38) {
                                line = 5;
                            } else if (key == 43) {
                                line = 6;
                            } else if (key == 48) {
                                line = 7;
                            } else {
                                line = 1;
                            }
                            // The & 0xf00000 mask keeps only the low four bits of line, so this
                            // argument always lies between 0 and 15.
                            step = line << 20 & 0xf00000 | (prev | 0x80000000 | 0x7000000);
                        } else if (key == 139) {
                            step = prev | 0x80000000 | 0x5000000 | 0x200000;
                        } else {
                            step = prev;
                        }
                    } else if (StringCrypt.isDirectional(prev)) {
                        if (StringCrypt.isDirectional(key)) {
                            int line;
                            if (key == 1) {
                                line = 0;
                            } else if (key == 27) {
                                line = 1;
                            } else if (key == 72) {
                                line = 2;
                            } else {
                                line = 0;
                            }
                            step = line << 20 & 0xf00000 | (prev | 0x80000000 | 0x8000000);
                        } else if (entryPortal != null && key == ConstantAccessors.entryIndex(entryPortal)) {
                            // The command code here is 0x19, that is 25, with the area index as
                            // first argument and 3 as second; with areaIndex() 1 the arguments are
                            // 1 and 3.
                            step = Config.areaIndex() << 20 & 0xf00000
                                    | (prev | 0x80000000 | 0x19000000) | 0x30000;
                        } else {
                            switch (key) {
                                case 80:
                                    step = prev | 0x80000000 | 0x100000 | 0x10000;
                                    break;
                                case 91:
                                    step = prev | 0x80000000 | 0x200000 | 0x10000;
                                    break;
                                case 94:
                                    step = prev | 0x80000000 | 0x200000 | 0x20000;
                                    break;
                                case 98:
                                    // Addition binds tighter than the shift, so this is
                                    // (areaIndex() + 2) << 20; an area index of 14 gives 16, which
                                    // the mask turns into 0.
                                    step = Config.areaIndex() + 2 << 20 & 0xf00000
                                            | (prev | 0x80000000 | 0x19000000);
                                    break;
                                case 104:
                                    step = Config.areaIndex() + 2 << 20 & 0xf00000
                                            | (prev | 0x80000000 | 0x19000000) | 0x10000;
                                    break;
                                case 105:
                                    step = prev | 0x80000000 | 0x200000 | 0x30000;
                                    break;
                                case 113:
                                    step = Config.areaIndex() + 3 << 20 & 0xf00000
                                            | (prev | 0x80000000 | 0x19000000);
                                    break;
                                case 114:
                                    step = prev | 0x80000000 | 0x200000 | 0x40000;
                                    break;
                                case 125:
                                    step = prev | 0x80000000 | 0x200000 | 0x50000;
                                    break;
                                case 139:
                                    step = prev | 0x80000000 | 0x5000000 | 0x200000;
                                    break;
                                case 157:
                                    step = prev | 0x80000000 | 0x200000 | 0x60000;
                                    break;
                                default:
                                    // Plain steps keep prev non-negative, so the walk treats them
                                    // as an ordinary move along an edge.
                                    step = prev;
                                    break;
                            }
                        }
                    } else {
                        step = prev;
                    }

                    FieldAccessors.append(reversed, new Integer(step));
                    key = previous()[key];
                }

                cmdList = new ItemList();
                // After reversal cmdList starts with the step leaving the start tile and ends with
                // dest, so entry i-1 is the step to take and the low 16 bits of entry i name the
                // tile it should reach.
                for (int j = ConstantAccessors.sizeOf(reversed) - 1; j >= 0; j--) {
                    FieldAccessors.append(cmdList, Config.elementAt(reversed, j));
                }
            }
        }

        if (cmdList == null) {
            // No route: a message decoded from the shared encoded table with three derived keys is
            // shown, and found stays false.
            short[] encoded = encodedMessage();
            int baseKey = keyOf(Config.baseKey());
            StaticAccessors.showMessage(decodeMessage(encoded, keyOf(StringCrypt.saltA()) ^ 0x001AC9C1, keyOf(ConstantAccessors.mixA()) ^ 0x001AB253, baseKey ^ 0x001AA1A6), 50, StaticAccessors.messageStyle());
        }
        else {
            paused = true;

            try {
                // Each pass first checks that the previous step actually arrived where planned;
                // any difference ends the walk without a message.
                int lastStop = Config.currentKey();
                int i = 1;

                // Also stops once isRunning() turns false; either early exit still reaches the
                // final check against dest.
                while (i < ConstantAccessors.sizeOf(cmdList) && StringDecoder.isRunning()) {
                    int matchKey = -1;

                    if (lastStop != Config.currentKey()) {
                        break;
                    }

                    int todo = Config.toInt((Integer) Config.elementAt(cmdList, i-1));
                    // The mask drops the flag bits, so even a packed next entry yields the tile
                    // this step should reach.
                    int stop = 0xFFFF & Config.toInt((Integer) Config.elementAt(cmdList, i));

                    // Negative entries are packed moves: the code and two 4-bit arguments are
                    // unpacked and passed to emitCommand instead of looking up an edge.
                    if (todo < 0) {
                        StaticAccessors.emitCommand((todo >> 24) & 0x7F, (todo >> 20) & 0xF, (todo >> 16) & 0xF);
                    } else if (todo >= 134 && todo <= 138 || stop != 138) {
                        // From tiles 0, 56 and 73 no edge is looked up; the first entry of
                        // pieces() is written to its slot, made primary and drawn, unless it is
                        // null or of type 15.
                        if (todo == 0 || todo == 56 || todo == 73) {
                            Piece currentPiece = (Piece) Config.elementAt(StaticAccessors.pieces(), 0);
                            if (currentPiece != null && FieldAccessors.pieceType(currentPiece) != 15) {
                                Config.writeSlot(Config.pieceIndex(currentPiece), StringDecoder.pieceData(currentPiece));
                                FieldAccessors.getLayout().primary = currentPiece;
                                StaticAccessors.selectFrame(StaticAccessors.graphics(), StaticAccessors.toFrame(Config.pieceSlot(currentPiece)));
                                Config.drawFrame(StaticAccessors.graphics(), StaticAccessors.toFrame(Config.pieceSlot(currentPiece)), 0, 0);
                                Config.drawFrameAt(StaticAccessors.graphics(), StaticAccessors.toFrame(Config.pieceSlot(currentPiece)), 0);
                            }
                        } else {
                            for (int j = 0; j < adjacency()[todo].length; j++) {
                                if (adjacency()[todo][j] == stop) {
                                    matchKey = j;
                                    break;
                                }

                                matchKey = -1;
                            }

                            // When a planned step no longer matches an edge, the walk stops with a
                            // message and returns false.
                            if (matchKey == -1) {
                                short[] encoded = encodedMessage();
                                int errorKey = keyOf(StaticAccessors.errorSeed());
                                StaticAccessors.showMessage(decodeNote(encoded, keyOf(StringCrypt.saltC()) ^ 0x001AB3B1, keyOf(Config.configKey()) ^ 0x001ABE96, errorKey ^ 0x001AC9C9), 50, StaticAccessors.messageStyle());
                                return false;
                            }

                            StringCrypt.pauseAt(matchKey);
                        }
                    } else {
                        // Moving onto tile 138 needs item 490
                        if (StringDecoder.carriedCount(FieldAccessors.getLayout()) > 0) {
                            short[] encoded = encodedMessage();
                            int cargoKey = keyOf(Config.cargoKey());
                            StaticAccessors.showMessage(decodeString(encoded, keyOf(Config.cargoSalt()) ^ 0x001ABABE, keyOf(ConstantAccessors.cargoMix()) ^ 0x001AB250, cargoKey ^ 0x001AB08A), 50, StaticAccessors.messageStyle());
                            return false;
                        }

                        // The move needs item 490 on hand; without it, a dialog or a message is
                        // shown and the walk stops.
                        Item item = ConstantAccessors.findItem(490);
                        if (item == null || ConstantAccessors.itemId(StaticAccessors.itemKind(item)) != 490) {
                            // With a shortcut available and level 10 or more, a dialog takes the
                            // place of the message; both paths end the walk.
                            if (StringCrypt.hasShortcut() && ConstantAccessors.levelOf(FieldAccessors.getLayout()) >= 10) {
                                StringCrypt.openDialog(StaticAccessors.graphics(), 14, 28, 2);
                                StringCrypt.showDialog();
                                return false;
                            }
                            short[] encoded = encodedMessage();
                            int itemKey = keyOf(StringCrypt.itemKey());
                            StaticAccessors.showMessage(decodeText(encoded, keyOf(Config.itemSalt()) ^ 0x001AAB4D, keyOf(ConstantAccessors.itemMix()) ^ 0x001ABE6E, itemKey ^ 0x001AAF1B), 50, StaticAccessors.messageStyle());
                            return false;
                        }

                        // With the item on hand, a decoded line is written to the log stream
                        // before the item is used for the move.
                        PrintStream stream = Config.logStream();
                        short[] encoded = encodedMessage();
                        int logKey = keyOf(StaticAccessors.logKey());
                        StringDecoder.println(stream, decodeMessage(encoded, keyOf(ConstantAccessors.logSalt()) ^ 0x001AC289, keyOf(StringCrypt.logMix()) ^ 0x001AC9CA, logKey ^ 0x001AAA9E));
                        StaticAccessors.useItem(StaticAccessors.graphics(), StaticAccessors.itemFrame(item));
                    }

                    // refresh() runs only when the step has not already landed on stop.
                    if (Config.currentKey() != stop) {
                        StringDecoder.refresh();
                    }

                    // Pauses 100 ms between steps; lastStop then records where the next pass
                    // expects the current tile to be.
                    StringDecoder.sleep(100L);
                    i++;
                    lastStop = stop;
                }
            } catch (Exception e) {
                // Any exception during the walk is logged and the method returns false, since
                // found is still unset; finally still clears paused.
                StringCrypt.logError(e);
                return found;
            } finally {
                paused = false;
            }

            // Success is judged by where the walk actually ended, not by whether every planned
            // step ran.
            if (Config.currentKey() == dest) { found = true; }
        }

        return found;
    }

}
