/*
 * Builds and draws jagged line paths that grow from a center point out to each point in a list,
 * with short random spurs along the way. pruneFar or buildRoute fills pathItems with one chain of
 * Point2 nodes per item, where each node's index names the node in the same list it connects to.
 * render walks those links and draws a line for each one. In forced mode, update pops the first
 * list point as the new center about every 30 time units and rebuilds the paths, and render
 * reveals segments seven more at a time each frame.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class Navigator extends Task {

  static {
    Static.regClass(72);
    cinitclone();
  }

  public static void cinitclone() {
  }

  /**
   * Points lying 100 or more away from center on X, or 50 or more on Y, are removed, and index--
   * keeps the next element from being skipped after a removal. The remaining points are chained in
   * list order (forced). The second line color is overwritten with maxDistance.
   */
  public static void pruneFar(ItemList items, Point2 center, int maxDistance) {
    Navigator router = new Navigator();
    router.colors[1] = maxDistance;
    for (int index = 0; index < Resources.size(items); index++) {
      Point2 p = (Point2) ListUtil.get(items, index);
      if (p != null && (Resources.abs(Constants.getX(p) - Constants.getX(center)) >= 100 || Resources.abs(Constants.getY(p) - Constants.getY(center)) >= 50)) {
        ListUtil.removeAt(items, index);
        index--;
      }
    }
    router.buildRoute(items, center, true);
    GameState.add(ListUtil.pool(), router);
  }
  private long lastRefresh;
  private boolean forced;
  private boolean active;
  /**
   * Index 0 colors every link, and index 1 colors the offset overlay drawn for nodes whose mark is
   * -1.
   */
  private int colors[];
  private ItemList points;
  private Point2 target;
  /**
   * One node list per point in points, rebuilt on every buildRoute call.
   */
  private ItemList pathItems[];
  private int frames;
  private int phase;
  private int count;
  private int limit;

  public Navigator() {
    lastRefresh = 0;
    colors = new int[] { 0xfcfcfd, 0xaab7fc };
    forced = false;
    active = true;
    points = new ItemList();
    frames = 0;
    phase = 0;
    count = 0;
    limit = 7;
  }

  /**
   * Non-forced mode sorts items by ascending X and visits them in random order, always starting
   * from center. Forced mode keeps list order and starts each path at the previous item.
   */
  private void buildRoute(ItemList items, Point2 center, boolean forced) {
    if (Resources.size(items) == 0) {
      return;
    }
    this.forced = forced;
    if (!forced) { //Sort positions in order of ascending X
      int size = Resources.size(items);
      for (int v = 0; v < size - 1; v++) {
        Point2 p1 = (Point2) ListUtil.get(items, v);
        for (int u = v + 1; u < size; u++) {
          Point2 p2 = (Point2) ListUtil.get(items, u);
          if (Constants.getX(p1) > Constants.getX(p2)) {
            Constants.placeAt(items, p1, u);
            Constants.placeAt(items, p2, v);
            // p1 must follow the element just moved into slot v, so later comparisons use the
            // current minimum.
            p1 = p2;
          }
        }
      }
    }
    this.points = items;
    this.target = center;
    pathItems = new ItemList[Resources.size(items)];
    for (int i = 0; i < pathItems.length; i++) {
      pathItems[i] = new ItemList();
    }
    // Index -1 gives center no link, so render draws nothing from it.
    center.index = -1;
    GameState.add(pathItems[0], center);
    for (int i = 0, current = -1; i < Resources.size(items); i++) { //One path per item: from the center to a random unmarked item, or chained from the previous item when forced
      int startX = Constants.getX(center), startY = Constants.getY(center);
      if (forced && current != -1) {
        Point2 p1 = (Point2) ListUtil.get(items, current);
        startX = Constants.getX(p1);
        startY = Constants.getY(p1);
      }
      if (!forced) {
        int count = 0;
        // Items whose mark is still -1 are unvisited, and the chosen one gets mark 0 so it is not
        // picked again.
        for (int a = 0; a < Resources.size(items); a++) {
          Point2 p1 = (Point2) ListUtil.get(items, a);
          if (Constants.getMark(p1) != -1) {
            continue;
          }
          count++;
        }
        current = -1;
        if (count != 0) {
          int itemNumber = Resources.random(count);
          int flerb = 0;
          for (int b = 0; b < Resources.size(items); b++) {
            Point2 flerp = (Point2) ListUtil.get(items, b);
            if (Constants.getMark(flerp) != -1) {
              continue;
            }
            if (flerb == itemNumber) {
              current = b;
              flerp.mark = 0;
              break;
            }
            flerb++;
          }
        }
      } else {
        current++;
      }

      // Nodes link back to the node before them. For list 0 the first node links to center at slot
      // 0, while other lists start with index -1 and draw no link.
      int numManhattan = Resources.size(pathItems[current]);
      Point2 pItem = (Point2) ListUtil.get(items, current);
      int line = GameState.angle(Constants.getX(pItem) - startX, -(Constants.getY(pItem) - startY));
      // Step length is gen, and the product of the trig value and distance is shifted right by 10
      // (divided by 1024). For example, a target 100 away with gen 20 gives nodes at 0, 20, 40, 60
      // and 80, stopping at 80 because 80 >= 100 - 20.
      int gen = Resources.random(15) + 10;
      for (int g = 0; ; g++) {
        int w = 0;
        if (g != 0) {
          // After the first node, the heading wanders a few degrees around the true angle, which
          // makes the line jagged.
          w = line - 5 + Resources.random(10);
        }
        int dir = Geometry.toIndex(w);
        int dx = g * gen * Guard.cos(dir) >> 10;
        int dy = (-(Resources.sin(dir) * g * gen)) >> 10;
        Point2 fx = new Point2(startX + dx, startY + dy, numManhattan - 1);
        GameState.add(pathItems[current], fx);
        int distN = Geometry.distance(startX, startY, startX + dx, startY + dy);
        int distC = Geometry.distance(startX, startY, Constants.getX(pItem), Constants.getY(pItem));
        if (distN >= distC - 20) {
          break;
        }
        numManhattan++;
      }
    }
    // count is taken before the additions below, so spurs only hang off the generated path nodes.
    for (int a = 0; a < pathItems.length; a++) {
      int count = Resources.size(pathItems[a]);
      Point2 ff = (Point2) ListUtil.get(items, a);
      ff.index = (byte) (Resources.size(pathItems[a]) - 1);
      ff.mark = -1;
      // The copy of the item links to the last path node, closing the gap that was left 20 short,
      // and its mark of -1 gets it the overlay line.
      Point2 fuck = new Point2(Constants.getX(ff), Constants.getY(ff), Resources.getIndex(ff));
      fuck.mark = -1;
      GameState.add(pathItems[a], fuck);
      for (int i = 1; i < count; i++) {
        Point2 pri = (Point2) ListUtil.get(pathItems[a], i);
        int v = 2;
        v = Resources.random(v);
        for (int k = 0; k < v; k++) {
          int v2;
          // Each node gets 0 or 1 spurs, 5 to 14 long, pointing somewhere in the 180 to 359 degree
          // range. Mark 0 keeps the spurs out of the overlay.
          int deg = 180 + Resources.random(180);
          int len = 5 + Resources.random(10);
          v2 = Guard.cos(Geometry.toIndex(deg));
          v2 *= len;
          v2 >>= 10;
          int ff2 = -Resources.sin(Geometry.toIndex(deg)) * len;
          ff2 >>= 10;
          Point2 qq = new Point2(Constants.getX(pri) + v2, Constants.getY(pri) + ff2, i);
          qq.mark = 0;
          GameState.add(pathItems[a], qq);
        }
      }
    }
  }

  @Override
  public final void update() {
    if (target == null) {
      GameState.add(GameState.pool(), this);
      return;
    }
    try {
      // The route is rebuilt only on odd ticks.
      if (GameState.tick() % 2 != 1) {
        return;
      }
      // Marks and indexes are reset to -1 because buildRoute relies on mark -1 to mean unvisited.
      target.index = -1;
      target.mark = -1;
      for (int i = 0; i < Resources.size(points); i++) {
        Point2 p = (Point2) ListUtil.get(points, i);
        p.mark = -1;
        p.index = -1;
      }
      if (forced && active && Resources.size(points) > 1) {
        if (GameState.currentTime() / 10L - lastRefresh > 30L) {
          lastRefresh = GameState.currentTime() / 10L;
          Point2 n = (Point2) ListUtil.get(points, 0);
          target = n;
          ListUtil.removeAt(points, 0);
        }
      }
      buildRoute(points, target, forced);
      // After four rebuilds, limit returns to 7 so the next reveal starts small, and the object is
      // released from the pool.
      if (frames > 3) {
        limit = 7;
        ListUtil.release(ListUtil.pool(), this);
      }
      frames++;
      return;
    } catch (Exception randomASSddfdfdfdfdf) {
      Constants.handleError(randomASSddfdfdfdfdf);
      return;
    }

  }

  @Override
  public final void render(Graphics2 g) {
    count = 0;
    phase = phase + 1;
    if (phase >= 12) {
      phase = 0;
    }
    if (pathItems == null) {
      return;
    }
    for (int a = 0; a < pathItems.length; a++) {
      for (int i = 0; i < Resources.size(pathItems[a]); i++) {
        Point2 p = (Point2) ListUtil.get(pathItems[a], i);
        // Nodes whose index is out of range, such as -1, have no link and are skipped.
        if (Resources.getIndex(p) >= 0 && Resources.getIndex(p) < Resources.size(pathItems[a])) {
          Point2 pp = (Point2) ListUtil.get(pathItems[a], Resources.getIndex(p));
          if (Geometry.isValid(Constants.getX(p), Constants.getY(p)) && Geometry.isValid(Constants.getX(pp), Constants.getY(pp))) {
            Constants.setColor(g, colors[0]);
            Guard.drawLine(g, Constants.getX(p), Constants.getY(p), Constants.getX(pp), Constants.getY(pp));
            if (Constants.getMark(p) == -1) {
              Constants.setColor(g, colors[1]);
              Guard.drawLine(g, Constants.getX(p) - 1, Constants.getY(p), Constants.getX(pp) - 1, Constants.getY(pp));
              if (forced && active) {
                Guard.drawLine(g, Constants.getX(p) + 1, Constants.getY(p), Constants.getX(pp) + 1, Constants.getY(pp));
              }
            }
          }
          if (forced && active) {
            count++;
            // Drawing stops after limit links and limit grows by 7, so each frame reveals seven
            // more links than the last.
            if (count >= limit) {
              limit += 7;
              return;
            }
          }
        }
      }
    }
  }

  public static void clears() {
  }
}
