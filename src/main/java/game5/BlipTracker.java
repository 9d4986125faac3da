/*
 * Draws a jagged, branching line figure from an origin point out to a set of nearby points, and
 * rebuilds it with fresh randomness on every odd game tick. start drops points outside a box
 * around the origin, builds the first layout in chain mode through clones and rebuild, and adds
 * the tracker to the shared list. rebuild fills groups with one jittered polyline per point, and
 * each node stores the index of the node it joins to. tick resets per-point slot and mark, may
 * move the origin to the first remaining point, then rebuilds. draw strokes a line from each node
 * to its linked node, and in active chain mode it shows more segments on each frame. The static
 * get/is helpers return a field, and clones calls rebuild, only when their static checks allow;
 * otherwise the helpers return 0, false or null.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class BlipTracker extends Actor
{
    /**
     * One polyline per destination point, parallel to points by index; it stays null until rebuild
     * runs on a non-empty list, and draw then draws nothing.
     */
    private SyncVector[] groups;
    private SyncVector points;
    /**
     * Origin that the walks start from; tick replaces it when chain mode advances.
     */
    private Point target;
    /**
     * True for chain mode, where each walk starts at the previous point in list order; false for
     * star mode, where every walk starts at target and the points are taken in random order.
     */
    private boolean reversed;
    private boolean active;
    private int step;
    /**
     * Index 0 is the base line colour; index 1 is the highlight colour, which start replaces with
     * its argument.
     */
    private int[] colors;
    /**
     * Game clock divided by 10 at the last advance of the origin.
     */
    private long lastTime;
    private int ticks;
    /**
     * Number of nodes counted so far in the current draw pass; it is compared against delay.
     */
    private int hits;
    private int delay;
    static 
    {
        Static.regClass(72);
        cinitclone();
    }
    
    public BlipTracker()
    {
        this.colors = new int[] { 16579837, 11188220 };
        this.points = new SyncVector();
        this.lastTime = 0L;
        this.reversed = false;
        this.active = true;
        this.ticks = 0;
        this.step = 0;
        this.hits = 0;
        this.delay = 7;
    }
    
    public static void cinitclone() {
    }
    
    /**
     * Builds a tracker in chain mode, with the given colour as its highlight. The vector passed in
     * is filtered in place and then becomes the tracker's own point list.
     */
    public static void start(final SyncVector syncVector, final Point point, final int n) {
        final BlipTracker blipTracker = new BlipTracker();
        getColors(blipTracker)[1] = n;
        // drop points that lie too far from the origin point
        for (int i = 0; i < StringConstants.size(syncVector); ++i) {
            final Point point2 = (Point)Arrays.get(syncVector, i);
            // For example, a point 120 px to the side or 60 px above the origin is removed. The
            // i-- makes the element that shifts into slot i get checked next.
            if (point2 != null && (StringConstants.abs(StringPool.getX(point2) - StringPool.getX(point)) >= 100 || StringConstants.abs(StringPool.getY(point2) - StringPool.getY(point)) >= 50)) {
                Arrays.remove(syncVector, i--);
            }
        }
        clones(blipTracker, syncVector, point, true);
        Game.add(Arrays.list(), blipTracker);
    }
    
    /**
     * Each walk adds nodes from its start toward its point, and each node stores the index of the
     * node before it. Every point then gets a final node at its exact spot, and some walk nodes
     * get short spurs.
     */
    private void rebuild(final SyncVector points, final Point target, final boolean reversed) {
        if (StringConstants.size(points) == 0) {
            // The old groups are kept, so an empty list leaves the last drawing in place.
            return;
        }
        this.reversed = reversed;
        if (!reversed) {
            // order the points by x coordinate
            for (int size = StringConstants.size(points), i = 0; i < size - 1; ++i) {
                Point point = (Point)Arrays.get(points, i);
                for (int j = i + 1; j < size; ++j) {
                    final Point point2 = (Point)Arrays.get(points, j);
                    if (StringPool.getX(point) > StringPool.getX(point2)) {
                        StringPool.setAt(points, point, j);
                        StringPool.setAt(points, point2, i);
                        // Keeps the smaller element, now at i, as the value that the later
                        // elements are compared against.
                        point = point2;
                    }
                }
            }
        }
        this.points = points;
        this.target = target;
        this.groups = new SyncVector[StringConstants.size(points)];
        for (int k = 0; k < getGroups(this).length; ++k) {
            getGroups(this)[k] = new SyncVector();
        }
        target.slot = -1;
        // The origin is node 0 of the first group, so the first walk in that group links back to
        // it.
        Game.add(getGroups(this)[0], target);
        int m = -1;
        for (int n = 0; n < StringConstants.size(points); ++n) {
            int x = StringPool.getX(target);
            int y = StringPool.getY(target);
            // In chain mode every walk after the first starts at the previous destination, so the
            // points form one connected path.
            if (reversed && m != -1) {
                final Point point3 = (Point)Arrays.get(points, m);
                x = StringPool.getX(point3);
                y = StringPool.getY(point3);
            }
            if (!reversed) {
                // pick a random point that has not been marked yet
                int l = 0;
                for (int index = 0; index < StringConstants.size(points); ++index) {
                    if (StringPool.getState((Point)Arrays.get(points, index)) == -1) {
                        ++l;
                    }
                }
                if (l != 0) {
                    // For example, with 3 unpicked points and nextInt returning 1, the second
                    // unpicked point in list order is chosen.
                    final int nextInt = StringConstants.nextInt(l);
                    int n2 = 0;
                    m = 0;
                    while (m < StringConstants.size(points)) {
                        final Point point4 = (Point)Arrays.get(points, m);
                        if (StringPool.getState(point4) == -1) {
                            if (nextInt == n2) {
                                point4.mark = 0;
                                break;
                            }
                            ++n2;
                        }
                        ++m;
                    }
                }
                else {
                    m = -1;
                }
            }
            else {
                // Chain mode visits the points in list order: 0, 1, 2, and so on.
                ++m;
            }
            int size2 = StringConstants.size(getGroups(this)[m]);
            final Point point5 = (Point)Arrays.get(points, m);
            // The y difference is negated because screen y grows downward while the heading uses y
            // growing upward.
            final int heading = Game.heading(StringPool.getX(point5) - x, -(StringPool.getY(point5) - y));
            // Each walk uses one step length from 10 to 24 px.
            final int n3 = StringConstants.nextInt(15) + 10;
            // Starting one below the group size makes the first new node link to the group's last
            // existing node. That is the origin in group 0, and index -1 in an empty group, which
            // draw skips.
            --size2;
            int n4 = 0;
            // walk towards the point in jittered steps until it is reached
            while (true) {
                int n5;
                if (n4 != 0) {
                    n5 = heading - 5 + StringConstants.nextInt(10);
                }
                else {
                    // The first node sits at distance 0, so its angle does not matter. Later nodes
                    // wobble between heading-5 and heading+4.
                    n5 = 0;
                }
                final int lookup = AppConstants.lookup(n5);
                final int n6 = n3 * n4;
                // Sine and cosine are fixed point, scaled so that >>10 removes the scale. For
                // example, a step of 20 at node 3 gives a radius of 60, and a cosine of 512 gives
                // an x offset of 60*512>>10 = 30.
                final int n7 = StateAccess.cos(lookup) * n6 >> 10;
                final int n8 = -(StringConstants.sin(lookup) * n6) >> 10;
                final Point point6 = new Point(x + n7, y + n8, size2);
                Game.add(getGroups(this)[m], point6);
                // The walk stops once it is within 20 px of the destination. If the destination is
                // closer than 20 px, the node at distance 0 already ends the walk.
                if (AppConstants.dist(x, y, x + n7, y + n8) >= AppConstants.dist(x, y, StringPool.getX(point5), StringPool.getY(point5)) - 20) {
                    break;
                }
                ++n4;
                ++size2;
            }
        }
        for (int n9 = 0; n9 < getGroups(this).length; ++n9) {
            final int size3 = StringConstants.size(getGroups(this)[n9]);
            final Point point7 = (Point)Arrays.get(points, n9);
            // The walk length is taken before the closing node is added, so side branches below
            // only hang off walk nodes.
            point7.slot = (byte)(StringConstants.size(getGroups(this)[n9]) - 1);
            point7.mark = -1;
            // The closing node sits exactly on the destination and takes its link from the
            // destination point's index.
            final Point point8 = new Point(StringPool.getX(point7), StringPool.getY(point7), StringConstants.index(point7));
            point8.mark = -1;
            Game.add(getGroups(this)[n9], point8);
            // add short random side branches
            for (int n10 = 1; n10 < size3; ++n10) {
                final Point point9 = (Point)Arrays.get(getGroups(this)[n9], n10);
                // Zero or one spur per walk node; node 0 never gets one.
                for (int nextInt2 = StringConstants.nextInt(2), n11 = 0; n11 < nextInt2; ++n11) {
                    // The spur angle is from 180 to 359 and its length from 5 to 14 px; each spur
                    // links to its walk node n10.
                    final int n12 = StringConstants.nextInt(180) + 180;
                    final int n13 = StringConstants.nextInt(10) + 5;
                    final int n14 = StateAccess.cos(AppConstants.lookup(n12)) * n13 >> 10;
                    final Point point10 = new Point(n14 + StringPool.getX(point9), (-(StringConstants.sin(AppConstants.lookup(n12)) * n13) >> 10) + StringPool.getY(point9), n10);
                    // Spurs keep mark 0, unlike the closing nodes set to -1.
                    point10.mark = 0;
                    Game.add(getGroups(this)[n9], point10);
                }
            }
        }
    }
    
    @Override
    public final void tick() {
        if (getTarget(this) == null) {
            Game.add(Game.pool(), this);
            return;
        }
        try {
            if (Game.tickCount() % 2 == 1) {
                // The origin and every point have slot and mark cleared to -1 before the rebuild.
                getTarget(this).slot = -1;
                getTarget(this).mark = -1;
                for (int i = 0; i < StringConstants.size(getPoints(this)); ++i) {
                    final Point point = (Point)Arrays.get(getPoints(this), i);
                    point.mark = -1;
                    point.slot = -1;
                }
                // Only active chain figures with at least two points advance, at most once per 30
                // clock units of clock/10. The first point becomes the new origin and leaves the
                // list, so the path gets one walk shorter each time.
                if (isReversed(this) && isActive(this) && StringConstants.size(getPoints(this)) > 1 && Game.clockValue() / 10L - getLastTime(this) > 30L) {
                    this.lastTime = Game.clockValue() / 10L;
                    this.target = (Point)Arrays.get(getPoints(this), 0);
                    Arrays.remove(getPoints(this), 0);
                }
                clones(this, getPoints(this), getTarget(this), isReversed(this));
                // After more than three rebuilds the reveal restarts at 7 segments and the tracker
                // leaves the list.
                if (getTicks(this) > 3) {
                    this.delay = 7;
                    Arrays.removeItem(Arrays.list(), this);
                }
                // ticks is checked before it is incremented, so the removal happens on the fifth
                // odd tick, after that tick's rebuild.
                this.ticks = getTicks(this) + 1;
            }
        }
        catch (Exception e) {
            // Exceptions are logged, so a failed rebuild does not end the game loop.
            StringPool.logError(e);
        }
    }
    
    @Override
    public final void draw(final ScaledGraphics scaledGraphics) {
        this.hits = 0;
        // step counts 0 to 11 and wraps around; it is only stored.
        this.step = getStep(this) + 1;
        if (this.step >= 12) {
            this.step = 0;
        }
        if (getGroups(this) == null) {
            return;
        }
        for (int i = 0; i < getGroups(this).length; ++i) {
            for (int j = 0; j < StringConstants.size(getGroups(this)[i]); ++j) {
                final Point point = (Point)Arrays.get(getGroups(this)[i], j);
                // Links outside the group are skipped, including the -1 on first walk nodes, and
                // these nodes are not counted toward the reveal.
                if (StringConstants.index(point) < 0 || StringConstants.index(point) >= StringConstants.size(getGroups(this)[i])) {
                    continue;
                }
                final Point point2 = (Point)Arrays.get(getGroups(this)[i], StringConstants.index(point));
                if (AppConstants.isValid(StringPool.getX(point), StringPool.getY(point)) && AppConstants.isValid(StringPool.getX(point2), StringPool.getY(point2))) {
                    StringPool.setColor(scaledGraphics, getColors(this)[0]);
                    StateAccess.drawLine(scaledGraphics, StringPool.getX(point), StringPool.getY(point), StringPool.getX(point2), StringPool.getY(point2));
                    if (StringPool.getState(point) == -1) {
                        StringPool.setColor(scaledGraphics, getColors(this)[1]);
                        StateAccess.drawLine(scaledGraphics, StringPool.getX(point) - 1, StringPool.getY(point), StringPool.getX(point2) - 1, StringPool.getY(point2));
                        if (isReversed(this) && isActive(this)) {
                            StateAccess.drawLine(scaledGraphics, StringPool.getX(point) + 1, StringPool.getY(point), StringPool.getX(point2) + 1, StringPool.getY(point2));
                        }
                    }
                }
                // With delay 7 the pass returns after the seventh counted node and raises delay to
                // 14, so each frame shows 7 more nodes. Nodes that are not drawn because a
                // coordinate is invalid still count.
                if (isReversed(this) && isActive(this)) {
                    this.hits = getHits(this) + 1;
                    if (getHits(this) < getDelay(this)) {
                        continue;
                    }
                    this.delay = getDelay(this) + 7;
                    return;
                }
            }
        }
    }
    
    public static void clears() {
    }
    
    /**
     * Each accessor below reads the field only when its static check passes, otherwise it returns
     * 0, false or null. The check and its comparison differ from one accessor to the next.
     */
    public static long getLastTime(final Object o) {
        long lastTime;
        if (StateAccess.checkB() > 0) {
            lastTime = ((BlipTracker)o).lastTime;
        }
        else {
            lastTime = 0L;
        }
        return lastTime;
    }
    
    public static int getHits(final Object o) {
        int hits;
        if (StringConstants.checkA() > 0) {
            hits = ((BlipTracker)o).hits;
        }
        else {
            hits = 0;
        }
        return hits;
    }
    
    public static boolean isReversed(final Object o) {
        boolean reversed;
        if (StringConstants.checkA() > 0) {
            reversed = ((BlipTracker)o).reversed;
        }
        else {
            reversed = false;
        }
        return reversed;
    }
    
    public static int[] getColors(final Object o) {
        int[] colors;
        if (StateAccess.checkB() > 0) {
            colors = ((BlipTracker)o).colors;
        }
        else {
            colors = null;
        }
        return colors;
    }
    
    public static int getStep(final Object o) {
        int step;
        if (AppConstants.flagValue() > 0) {
            step = ((BlipTracker)o).step;
        }
        else {
            step = 0;
        }
        return step;
    }
    
    public static SyncVector[] getGroups(final Object o) {
        SyncVector[] groups;
        if (StringConstants.checkA() > 0) {
            groups = ((BlipTracker)o).groups;
        }
        else {
            groups = null;
        }
        return groups;
    }
    
    public static void clones(final Object o, final Object o2, final Object o3, final boolean b) {
        // rebuild is skipped entirely whenever this check is positive, so the figure keeps its
        // previous layout.
        if (StringPool.checkC() > 0) {
            return;
        }
        ((BlipTracker)o).rebuild((SyncVector)o2, (Point)o3, b);
    }
    
    public static boolean isActive(final Object o) {
        boolean active;
        if (Game.flag() > 0) {
            active = ((BlipTracker)o).active;
        }
        else {
            active = false;
        }
        return active;
    }
    
    public static SyncVector getPoints(final Object o) {
        SyncVector points;
        if (StringConstants.checkA() > 0) {
            points = ((BlipTracker)o).points;
        }
        else {
            points = null;
        }
        return points;
    }
    
    public static int getDelay(final Object o) {
        int delay;
        // This check accepts zero, unlike the strict comparisons in most of the other accessors.
        if (StateAccess.checkB() >= 0) {
            delay = ((BlipTracker)o).delay;
        }
        else {
            delay = 0;
        }
        return delay;
    }
    
    public static Point getTarget(final Object o) {
        Point target;
        if (Game.flag() >= 0) {
            target = ((BlipTracker)o).target;
        }
        else {
            target = null;
        }
        return target;
    }
    
    public static int getTicks(final Object o) {
        int ticks;
        // Here the field is read only when the check is negative.
        if (StringPool.checkC() < 0) {
            ticks = ((BlipTracker)o).ticks;
        }
        else {
            ticks = 0;
        }
        return ticks;
    }
}
