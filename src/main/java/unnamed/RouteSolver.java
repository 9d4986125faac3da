/*
 * Builds a branching chain of line segments from a root point out to a set of target points, then
 * draws it a little more on each frame. start filters the targets near the root and builds the
 * first graph through relax. relax fills one bucket per target with a jittered chain of points
 * plus short random leaves; each point holds the index of the element in its bucket that it links
 * to. update runs as a task: on odd ticks it resets marks, may promote the first target to be the
 * new root, rebuilds through relax, and removes itself on its fifth rebuild. render walks the
 * buckets and draws each point to its parent.
 */
package unnamed;

import main.Texts;

public final class RouteSolver extends Task
{
    private SynchronizedVector points = new SynchronizedVector();
    /**
     * One list per target. The index of an element names another element of the same bucket, which
     * render uses as the other end of the segment.
     */
    private SynchronizedVector[] buckets;
    /**
     * Holds Tools.currentTime() divided by 10 at the last root change. update moves the root again
     * only after more than 30 of these units.
     */
    private long lastUpdate = 0;
    private Point2 best;
    /**
     * reverse links targets in list order, each chain starting at the previous target; otherwise
     * targets are sorted by x and linked in random order. enabled gates root advancing and
     * progressive drawing.
     */
    private boolean reverse = false, enabled = true;
    /**
     * Index 0 colours every segment. Index 1 is set by start and highlights segments whose start
     * point has mark -1.
     */
    private int colorCodes[] = new int[]{0xFCFCFD, 0xAAB7FC};
    private int step = 0, phase = 0, count = 0;
    /**
     * The count of drawable elements render may visit before it stops. It grows by 7 per frame in
     * reverse mode, and update resets it to 7.
     */
    private int limit = 7;

    public static void start(SynchronizedVector points, Point2 best, int color)
    {
        RouteSolver routeSolver = new RouteSolver();
        routeSolver.colorCodes[1] = color;

        /* drop points that lie too far from the root point */
        for (int i = 0; i < points.size(); i++)
        {
            Point2 point = (Point2)points.elementAt(i);
            // Removing element i shifts the rest down, so i steps back to test the point that
            // moves into its place. Points 100 or more away in x, or 50 or more in
            // y, are removed.
            if (point != null && (Texts.abs(point.x - best.x) >= 100 || Texts.abs(point.y - best.y) >= 50))
            {
                points.removeElementAt(i);
                i--;
            }
        }
        // The solver is built in reverse mode, so targets are chained in the order left after
        // filtering.
        routeSolver.relax(points, best, true);
        Console.getTaskList().addElement(routeSolver);
    }

    private void relax(SynchronizedVector points, Point2 best, boolean reverse)
    {
        // With no targets nothing is rebuilt, and render keeps the previous buckets, or null.
        if (points.size() == 0) return;

        this.reverse = reverse;

        if (!this.reverse)
        {
            // Sorts by ascending x: any later point with smaller x swaps into slot i. Example xs
            // 30, 10, 20: pass 0 gives 10, 30, 20 and pass 1 gives 10, 20, 30.
            int size = points.size();
            for (int i = 0; i < size - 1; i++)
            {
                Point2 min = (Point2) points.elementAt(i);
                for (int j = i + 1; j < size; j++)
                {
                    Point2 curr = (Point2) points.elementAt(j);
                    if (min.x > curr.x)
                    {
                        points.setElementAt(min, j);
                        points.setElementAt(curr, i);
                        min = curr;
                    }
                }
            }
        }


        /* initialize the graph */
        this.points = points;
        this.best = best;
        this.buckets = new SynchronizedVector[points.size()];
        for (int i = 0; i < buckets.length; i++)
            buckets[i] = new SynchronizedVector();

        /* the root point acts as the pivot of the first bucket */
        best.bucket = -1;
        // The root stays element 0 of bucket 0, so the first chain point added there (index 0)
        // links back to it.
        buckets[0].addElement(best);

        /* for each point, grow a jittered chain towards it
         * from the root or from the previous point */

        int chosen = -1;
        for (int i = 0; i < points.size(); i++)
        {
            int curr_d = best.x;
            int curr_m = best.y;

            /* is this a simple point that follows some other point? */
            if (this.reverse && chosen != -1)
            {
                Point2 point = (Point2) points.elementAt(chosen);
                curr_d = point.x;
                curr_m = point.y;
            }

            // In reverse mode chosen advances 0, 1, 2. So bucket i joins target i-1, or the root
            // for i = 0, to target i.
            if (!this.reverse)
            {
                /* locate all the points that are not linked and count them */
                int unlinked = 0;
                // Mark -1 means not yet chosen. update resets every mark to -1 before each
                // rebuild.
                for (int k = 0; k < points.size(); k++)
                {
                    final Point2 point = (Point2)points.elementAt(k);
                    if (point.mark == -1) unlinked++;
                }

                /* choose one such point at random */
                chosen = -1;
                if (unlinked != 0)
                {
                    int choice = Texts.randomInt(unlinked);
                    int count = 0;
                    for (int k = 0; k < points.size(); k++)
                    {
                        Point2 p = (Point2)points.elementAt(k);
                        if (p.mark == -1)
                        {
                            if (choice == count)
                            {
                                chosen = k;
                                p.mark = 0;
                                break;
                            }
                            count++;
                        }
                    }
                }
            }
            else
                chosen++; /* create an incrementally connected graph */

            /* step towards the chosen point with a jittered angle */
            /* until the chain reaches it */

            int childCount = buckets[chosen].size();
            final Point2 point = (Point2)points.elementAt(chosen);
            // The y difference is negated, and the sine offset below is negated again, so angles
            // are measured with y pointing up.
            final int angle = Texts.angleOf((point.x - curr_d), -(point.y - curr_m));

            // Each step lengthens the offset from the start by radiusCount, so step k lies about k
            // times radiusCount away.
            final int radiusCount = 10 + Texts.randomInt(15);
            // After this step each new point's index names the element added just before it. In an
            // empty bucket the first point gets -1, which render skips. In bucket 0 it gets 0, the
            // root.
            childCount -= 1;
            for (int radius = 0;; radius++)
            {
                int newAngle = 0;
                if (radius != 0)
                    newAngle = angle - 5 + Texts.randomInt(10);

                newAngle = Texts.angleIndex(newAngle);

                // The shift by 10 divides by 1024, treating the trig results as fixed-point
                // values. Example: radiusCount 12, radius 3, cos 1024 gives 36.
                int pcX = (radiusCount * radius * FieldAccessors2.cos(newAngle)) >> 10;
                int pcY = -(radiusCount * radius * Texts.sin(newAngle)) >> 10;
                Point2 append = new Point2(curr_d + pcX, curr_m + pcY, childCount);

                buckets[chosen].addElement(append);

                /* stop once the chain is within 20 of the chosen point */
                if (Texts.distance(curr_d, curr_m, curr_d + pcX, curr_m + pcY) >= Texts.distance(curr_d, curr_m, point.x, point.y) - 20)
                    break;

                /* generate a new child to be used */
                childCount++;
            }
        }

        /* close every bucket with a copy of its point and */
        /* scatter random leaves around the chain points */
        for (int i = 0; i < buckets.length; i++)
        {
            // size is taken before the copy is added, so leaves hang only off chain elements from
            // 1 up.
            int size = buckets[i].size();
            Point2 curr = (Point2) points.elementAt(i);

            // Records the index of the target's last chain element.
            curr.bucket = (byte) (buckets[i].size() - 1);
            curr.mark = -1;

            Point2 copy = new Point2(curr.x, curr.y, curr.index);
            copy.mark = -1;
            buckets[i].addElement(copy);

            for (int j = 1; j < size; j++)
            {
                curr = (Point2)buckets[i].elementAt(j);
                final int leaves = Texts.randomInt(2);
                for (int k = 0; k < leaves; k++)
                {
                    int leafAngle = Texts.randomInt(180) + 180;
                    int leafRadius = Texts.randomInt(10) + 5;
                    int leafX = FieldAccessors2.cos(Texts.angleIndex(leafAngle));
                    int leafY = -(Texts.sin(Texts.angleIndex(leafAngle)) * leafRadius);
                    // Each leaf links to chain element j. Its mark 0 means render draws it without
                    // the highlight.
                    Point2 leaf = new Point2((leafX * leafRadius >> 10) + curr.x, (leafY >> 10) + curr.y, j);
                    leaf.mark = 0;
                    /* append this leaf */
                    buckets[i].addElement(leaf);
                }
            }
        }
    }

    @Override
    public final void update()
    {
       // Without a root, the task puts itself on the pending list and does nothing more this call.
       if (best == null)
       {
            Tools.getPendingTasks().addElement(this);
            return;
       }

       try
        {
            if (Tools.tick() % 2 == 1)
            {
                best.bucket = -1;
                best.mark = -1;
                for (int i = 0; i < points.size(); i++)
                {
                    Point2 point = (Point2)points.elementAt(i);
                    // Clearing the marks makes every target selectable again in the random linking
                    // order.
                    point.mark = -1;
                    point.bucket = -1;
                }
                if (reverse && enabled)
                {
                    // Needs at least two targets and more than 30 units since the last change. The
                    // first target then becomes the root and leaves the list.
                    if (points.size() > 1 && ((Tools.currentTime() / 10) - lastUpdate > 30))
                    {
                        lastUpdate = Tools.currentTime() / 10;
                        best = (Point2)points.elementAt(0);
                        points.removeElementAt(0);
                    }
                }
                relax(points, best, reverse);
                // step counts rebuilds. The fifth one (step 4) removes the task from the console
                // list and restores limit.
                if (step > 3)
                {
                    limit = 7;
                    Console.getTaskList().removeElement(this);
                }
                step++;
            }
        }
       catch (Exception ex)
       {
           FieldAccessors.handleError(ex);
       }
   }

    @Override
    public final void render(ScaledGraphics g)
   {
       count = 0;
       phase++;
       if (phase >= 12)
            phase = 0;

           if (buckets == null)
               return;


       for (int i = 0; i < buckets.length; i++)
       {
           for (int j = 0; j < buckets[i].size(); j++)
           {
               Point2 p1 = (Point2)buckets[i].elementAt(j);
               // Skips entries whose index falls outside the bucket, such as a chain's first point
               // with index -1.
               if(p1.index < 0 || p1.index >= buckets[i].size())
                   continue;
               Point2 p2 = (Point2)buckets[i].elementAt(p1.index);

               if (Texts.isValid(p1.x, p1.y) && Texts.isValid(p2.x, p2.y))
               {
                   FieldAccessors.applyColor(g, colorCodes[0]);
                   g.drawLine(p1.x, p1.y, p2.x, p2.y);

                   // Highlighted points get a second line one pixel left in colour 1, and in
                   // reverse enabled mode a third one pixel right.
                   if (p1.mark == -1)
                   {
                       FieldAccessors.applyColor(g, colorCodes[1]);
                       g.drawLine(p1.x - 1, p1.y, p2.x - 1, p2.y);
                       if (reverse && enabled) g.drawLine(p1.x + 1, p1.y, p2.x + 1, p2.y);
                   }
               }

               // Counts every element with an in-range index, drawn or not. When count reaches
               // limit, limit grows and both loops end, so frames show 7, 14, 21 elements and so
               // on.
               if (reverse && enabled)
               {
                   count++;
                   if (count >= limit)
                   {
                       limit += 7;
                       i = buckets.length;
                       break;
                   }
               }
           }
       }
   }

}
