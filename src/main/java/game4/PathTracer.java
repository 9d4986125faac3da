/*
 * Builds and animates jittered line paths from a start coordinate to each point of a list, drawn
 * as links from each node to the node its index names. prunePoints filters points near a center,
 * lays the paths out as one chain in list order and adds the tracer to the shared list. run
 * re-lays the paths on odd ticks, sometimes moving the start to the next point, and leaves the
 * shared list after a few passes. paint walks every path and draws each link. The points list, the
 * paths array and the points' layer and pathIndex marks are shared by all three, and each layout
 * rewrites them.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;

public final class PathTracer extends Actor {
   /**
    * Counts the layout passes made in run; the pass made at state 4 removes the tracer from the
    * shared list.
    */
   private int state = 0;
   /**
    * Kept in now()/10 units, to time when run moves the start point.
    */
   private long lastTime = 0L;
   private Coord bestPoint;
   /**
    * True means paths chain from point to point in list order; false means points are sorted by x
    * and visited in random order.
    */
   private boolean reset = false;
   /**
    * colors[0] draws every segment and colors[1] the offset overlay; prunePoints replaces
    * colors[1].
    */
   private int[] colors = new int[]{16579837, 11188220};
   private ItemList[] paths;
   private int step = 0;
   private boolean active = true;
   private int hits = 0;
   /**
    * Caps how many links one paint draws in reset mode, and grows by 7 each time it is hit.
    */
   private int limit = 7;
   private ItemList points = new ItemList();

   public static void prunePoints(ItemList points, Coord center, int color) {
      PathTracer tracer = new PathTracer();
      tracer.colors[1] = color;

      // drop points that are too far away from the center
      for(int i = 0; i < points.size(); ++i) {
         Coord point = (Coord)points.get(i);
         // Drops a point lying 100 or more away across or 50 or more away vertically: with center
         // (0,0), (100,0) and (10,-50) go but (99,49) stays; null entries stay, and --i rechecks
         // the entry that moved into slot i.
         if (point != null && (SafeAccessors.abs(point.x - center.x) >= 100 || SafeAccessors.abs(point.y - center.y) >= 50)) {
            points.removeAt(i);
            --i;
         }
      }

      // Reset mode keeps the pruned order, so the chain runs center, point 0, point 1 and so on.
      tracer.layoutPaths(points, center, true);
      Lists.addItem(ListAccess.sharedList(), tracer);
   }

   private void layoutPaths(ItemList points, Coord start, boolean reset) {
      if (points.size() != 0) {
         this.reset = reset;
         if (!reset) {
            // sort the points by x
            int count = points.size();

            // Each swap makes first track the smaller x, so slot i ends with the smallest x of
            // slots i onward.
            for(int i = 0; i < count - 1; ++i) {
               Coord first = (Coord)points.get(i);

               for(int j = i + 1; j < count; ++j) {
                  Coord second = (Coord)points.get(j);
                  if (first.x > second.x) {
                     points.setAt(first, j);
                     points.setAt(second, i);
                     first = second;
                  }
               }
            }
         }

         this.points = points;
         this.bestPoint = start;
         this.paths = new ItemList[points.size()];

         for(int i = 0; i < this.paths.length; ++i) {
            this.paths[i] = new ItemList();
         }

         // paths[0] starts with the start coordinate, so the first walk node toward point 0 gets
         // index 0 and links back to it.
         start.pathIndex = -1;
         this.paths[0].addItem(start);
         int target = -1;
         int done = 0;

         while(done < points.size()) {
            int originX = start.x;
            int originY = start.y;
            // In reset mode each later walk begins at the previous target, joining the paths into
            // one chain.
            if (reset && target != -1) {
               Coord previous = (Coord)points.get(target);
               originX = previous.x;
               originY = previous.y;
            }

            if (!reset) {
               // pick a random point that has no path yet
               int free = 0;

               for(int i = 0; i < points.size(); ++i) {
                  // Layer -1 marks a point with no path yet; picking sets layer 0, so each point
                  // is chosen once until the pass below resets it.
                  if (((Coord)points.get(i)).layer == -1) {
                     ++free;
                  }
               }

               int chosen = -1;
               if (free != 0) {
                  int pick = SafeAccessors.randomInt(free);
                  int seen = 0;

                  for(int i = 0; i < points.size(); ++i) {
                     Coord candidate = (Coord)points.get(i);
                     if (candidate.layer == -1) {
                        if (pick == seen) {
                           candidate.layer = 0;
                           chosen = i;
                           break;
                        }

                        ++seen;
                     }
                  }
               }

               target = chosen;
            } else {
               ++target;
            }

            // Index becomes the parent slot of the next node: -1 for an empty path, so its first
            // node links nowhere, then rising by one per node.
            int index = this.paths[target].size();
            Coord end = (Coord)points.get(target);
            int angle = Lists.angleOf(end.x - originX, -(end.y - originY));
            int stepLength = SafeAccessors.randomInt(15) + 10;
            --index;

            // walk towards the target until it is reached
            for(int n = 0; ; ++n) {
               int direction = 0;
               if (n != 0) {
                  // Later steps turn by a jittered offset from angle, while step 0 sits on the
                  // origin whatever the direction.
                  direction = angle - 5 + SafeAccessors.randomInt(10);
               }

               int angleIndex = Display2.angleIndex(direction);
               // The >>10 scales the trig values down: with step 20, n 3 and cos 1024, dx is 60;
               // dy's sign flip matches the negated y given to angleOf.
               int dx = stepLength * n * CodecUtil.cos(angleIndex) >> 10;
               int dy = -(SafeAccessors.sin(angleIndex) * (stepLength * n)) >> 10;
               Coord node = new Coord(originX + dx, originY + dy, index);
               this.paths[target].addItem(node);
               // The walk stops within 20 of the target: if the target is 100 away, the first node
               // 80 or more out ends it and counts one path done.
               if (Display2.distance(originX, originY, originX + dx, originY + dy) >= Display2.distance(originX, originY, end.x, end.y) - 20) {
                  ++done;
                  break;
               }

               ++index;
            }
         }

         for(int p = 0; p < this.paths.length; ++p) {
            int count = this.paths[p].size();
            Coord point = (Coord)points.get(p);
            point.pathIndex = (byte)(this.paths[p].size() - 1);
            point.layer = -1;
            // The target point's copy is appended after the walk nodes with layer -1, so paint
            // overlays it in colors[1].
            Coord copy = new Coord(point.x, point.y, point.index);
            copy.layer = -1;
            this.paths[p].addItem(copy);

            // add short random branches along the path
            for(int n = 1; n < count; ++n) {
               Coord node = (Coord)this.paths[p].get(n);
               int branches = SafeAccessors.randomInt(2);

               for(int b = 0; b < branches; ++b) {
                  int direction = SafeAccessors.randomInt(180) + 180;
                  int length = SafeAccessors.randomInt(10) + 5;
                  int cos = CodecUtil.cos(Display2.angleIndex(direction));
                  int sin = -(SafeAccessors.sin(Display2.angleIndex(direction)) * length);
                  // A twig links back to node n and has layer 0, so it is drawn only in colors[0].
                  Coord twig = new Coord((cos * length >> 10) + node.x, (sin >> 10) + node.y, n);
                  twig.layer = 0;
                  this.paths[p].addItem(twig);
               }
            }
         }
      }
   }

   @Override
   public final void run() {
      if (this.bestPoint == null) {
         Lists.addItem(Lists.pool(), this);
      } else {
         try {
            // Layout work runs on odd ticks only.
            if (Lists.tick() % 2 != 1) {
               return;
            }

            // Clearing the marks lets the next layout treat every point as free again.
            this.bestPoint.pathIndex = -1;
            this.bestPoint.layer = -1;

            for(int i = 0; i < this.points.size(); ++i) {
               Coord point = (Coord)this.points.get(i);
               point.layer = -1;
               point.pathIndex = -1;
            }

            // The start moves once more than 30 units of now()/10 have passed; at least two points
            // must remain so layoutPaths still has a target.
            if (this.reset && this.active && this.points.size() > 1 && Lists.now() / 10L - this.lastTime > 30L) {
               this.lastTime = Lists.now() / 10L;
               this.bestPoint = (Coord)this.points.get(0);
               this.points.removeAt(0);
            }

            this.layoutPaths(this.points, this.bestPoint, this.reset);
            // The state check comes before the increment, so passes at states 0 to 3 keep the
            // tracer and the fifth pass removes it.
            if (this.state > 3) {
               this.limit = 7;
               ListAccess.sharedList().remove(this);
            }

            ++this.state;
         } catch (Exception e) {
            RGBColor.logError(e);
         }

      }
   }

   @Override
   public final void paint(Graphics2 graphics) {
      this.hits = 0;
      ++this.step;
      if (this.step >= 12) {
         this.step = 0;
      }

      if (this.paths != null) {
         for(int p = 0; p < this.paths.length; ++p) {
            for(int n = 0; n < this.paths[p].size(); ++n) {
               Coord from = (Coord)this.paths[p].get(n);
               // Nodes whose index is -1 or out of range draw no link.
               if (from.index >= 0 && from.index < this.paths[p].size()) {
                  Coord to = (Coord)this.paths[p].get(from.index);
                  if (Display2.inBounds(from.x, from.y) && Display2.inBounds(to.x, to.y)) {
                     RGBColor.applyColor(graphics, this.colors[0]);
                     CodecUtil.drawSegment(graphics, from.x, from.y, to.x, to.y);
                     if (from.layer == -1) {
                        RGBColor.applyColor(graphics, this.colors[1]);
                        // The overlay is shifted one pixel left, plus one pixel right in active
                        // reset mode, thickening the line.
                        CodecUtil.drawSegment(graphics, from.x - 1, from.y, to.x - 1, to.y);
                        if (this.reset && this.active) {
                           CodecUtil.drawSegment(graphics, from.x + 1, from.y, to.x + 1, to.y);
                        }
                     }
                  }

                  // Links are counted even when off screen; with limit 7 the first paint stops
                  // after 7 and the next after 14, revealing the paths step by step.
                  if (this.reset && this.active) {
                     ++this.hits;
                     if (this.hits >= this.limit) {
                        this.limit += 7;
                        return;
                     }
                  }
               }
            }
         }

      }
   }
}
