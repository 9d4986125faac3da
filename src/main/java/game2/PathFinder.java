/*
 * Draws a jagged, branching line effect from a base Bounds to each of a set of target points.
 * create filters the targets, builds the first geometry and adds the actor to Sys.effects(). On
 * every other frame, update resets the targets' stood and parent fields and calls build again, and
 * paint draws what build stored. Each target owns one ObjectList of Bounds, and each entry's
 * parent field is the index of the entry it is joined to by a line. In manual mode the targets are
 * chained in order, and each paint call reveals seven more segments than the last.
 */
package game2;

public final class PathFinder extends Actor {
    private ObjectList points = new ObjectList();
    private long lastTime = 0L;
    private Bounds base;
    private boolean manual = false;
    private int tick = 0, phase = 0;
    /**
     * colors[0] draws every segment and colors[1] the highlight on entries whose stood is -1;
     * create replaces colors[1].
     */
    private int[] colors = {16579837, 11188220};
    private ObjectList[] lists;

    private boolean enabled = true;

    /**
     * counter counts segments within one paint call; in manual mode limit caps it and grows by 7
     * each time the cap is reached.
     */
    private int counter = 0, limit = 7;

    public static void clears() {
    }

    /**
     * Removes targets in place from the caller's list when they lie 100 or more away horizontally
     * or 50 or more vertically from the base. With the base centred at (0,0), a target at (99,49)
     * stays and one at (0,50) is dropped.
     */
    public static void create(ObjectList points, Bounds base, int color) {
        PathFinder gc = new PathFinder();
        gc.colors[1] = color;
        for (int ary = 0; ary < points.size(); ary++) {
            Bounds p = (Bounds) points.get(ary);
            if (p != null && (Math.abs(p.centX() - base.centX()) >= 100 ||
                    Math.abs(p.centY() - base.centY()) >= 50)) {
                points.remove(ary);
                ary--;
            }
        }
        gc.build(points, base, true);
        Sys.effects().add(gc);
    }

    private void build(ObjectList points, Bounds initial, boolean manual) {
        if (points.size() == 0) return;
        this.manual = manual;
        // Only random mode sorts the targets by ascending centX; manual mode keeps the caller's
        // order.
        if (!manual) {
            int i, j;
            for (i = 0, j = points.size(); i < j - 1; i++) {
                Bounds root = (Bounds) points.get(i);
                for (int k = i + 1; k < j; k++) {
                    Bounds target = (Bounds) points.get(k);
                    if (root.centX() > target.centX()) {
                        points.set(k, root);
                        points.set(i, target);
                        root = target;
                    }
                }
            }
        }
        this.points = points;
        base = initial;
        lists = new ObjectList[points.size()];
        for (int i = 0; i < lists.length; lists[i++] = new ObjectList()) ;

        int i = -1;
        base.parent = -1;
        lists[0].add(base);

        for (int j = 0; j < this.points.size(); j++) {
            int x = base.centX(), y = base.centY();
            // In manual mode each segment starts at the previous target, so the path runs from the
            // base to target 0, then to target 1, and so on.
            if (manual && i != -1) {
                x = ((Bounds) this.points.get(i)).centX();
                y = ((Bounds) this.points.get(i)).centY();
            }
            // Picks among targets whose stood is -1 and marks the chosen one with 0 so later
            // passes skip it; update sets stood back to -1 before each rebuild.
            if (!manual) {
                int count = 0;
                for (i = 0; i < this.points.size(); ++i) {
                    if (((Bounds) this.points.get(i)).stood == -1) ++count;
                }
                if (count != 0) {
                    int rip = Calc.random(count);
                    for (count = 0, i = 0; i < this.points.size(); ++i) {
                        Bounds p = (Bounds) this.points.get(i);
                        if (p.stood == -1) {
                            if (rip == count) {
                                p.stood = 0;
                                break;
                            }
                            ++count;
                        }
                    }
                }
                // no free point was picked
                if (i >= this.points.size()) i = -1;
            } else ++i;
            Bounds n = ((Bounds) this.points.get(i));
            int heading = Calc.atan2(n.centX() - x, -(n.centY() - y));
            // col starts at the index of the last entry in lists[i], so each new step is built
            // with the index of the entry before it; in an empty list the first step gets -1.
            int div = Calc.random(15) + 10, col = this.lists[i].size() - 1, sp = 0, xP = 0, yP = 0, P = 0;
            // step towards the target with a jittered heading until it is close enough
            while (true) {
                if (sp != 0) P = heading - 5 + Calc.random(10);
                else P = 0;
                int angle = Calc.normalize(P);
                // Every step is measured from the start and is div*sp long, not from the previous
                // step; the shift by 10 divides by 1024.
                xP = (div * sp * Calc.sin(angle)) >> 10;
                yP = (-(div * sp * Calc.cos(angle))) >> 10;
                Bounds p = new Bounds(x + xP, y + yP, col);
                this.lists[i].add(p);
                // With div 10 and a target 100 away, steps run from sp 0 to about 8 and stop once
                // 80 >= 100 - 20.
                if (Calc.distance(x, y, x + xP, y + yP) >= Calc.distance(x, y, n.centX(), n.centY()) - 20)
                    break;
                ++sp;
                ++col;
            }
        }
        for (int z = 0; z < this.lists.length; ++z) {
            // n is read before the seed and branches are appended, so branches grow only from path
            // steps.
            int n = this.lists[z].size();
            ((Bounds) this.points.get(z)).parent = (byte) (this.lists[z].size() - 1);
            ((Bounds) this.points.get(z)).stood = -1;
            Bounds end = (Bounds) this.points.get(z);
            Bounds seed = new Bounds(end.centX(), end.centY(), end.parent);
            seed.stood = -1;
            // The seed sits at the target's centre, is joined to the last step, and its stood of
            // -1 makes paint highlight it.
            this.lists[z].add(seed);
            // short random side branches off each segment
            for (int t = 1, times = 0; t < n; ++t, times = 0) {
                Bounds p = (Bounds) this.lists[z].get(t);
                times = Calc.random(2);
                for (int s = 0; s < times; ++s) {
                    int angle = Calc.normalize(Calc.random(180) + 180), length = 5 + Calc.random(10);
                    int xP = Calc.sin(angle) * length >> 10;
                    int yP = (-(Calc.cos(angle) * length) >> 10);
                    Bounds np = new Bounds(p.centX() + xP, p.centY() + yP, t);
                    np.stood = 0;
                    this.lists[z].add(np);
                }
            }
        }
    }

    @Override
    public final void paint(Graphics2 gr) {
        counter = 0;
        if (++phase >= 12) phase = 0;
        if (lists != null)
            for (int z = 0; z < lists.length; ++z) {
                for (int h = 0; h < lists[z].size(); ++h) {
                    Bounds p = (Bounds) lists[z].get(h);
                    if (p.parent >= 0 && p.parent < lists[z].size()) {
                        Bounds nP = (Bounds) lists[z].get(p.parent);
                        // A segment is drawn only when both ends are on screen, but it still
                        // counts toward limit.
                        if (Calc.onScreen(p.centX(), p.centY()) && Calc.onScreen(nP.centX(), nP.centY())) {
                            gr.drawColor(colors[0]);
                            gr.drawLine(p.centX(), p.centY(), nP.centX(), nP.centY());
                            if (p.stood == -1) {
                                gr.drawColor(colors[1]);
                                gr.drawLine(p.centX() - 1, p.centY(), nP.centX() - 1, nP.centY());
                                if (manual && enabled) {
                                    gr.drawLine(p.centX() + 1, p.centY(), nP.centX() + 1, nP.centY());
                                }
                            }
                        }
                        if (manual && enabled) {
                            ++counter;
                            if (counter >= limit) {
                                limit += 7;
                                return;
                            }
                        }
                    }
                }
            }
    }

    @Override
    public final void update() {
        // build returns before setting base when it gets no targets, so such an actor is queued
        // for removal.
        if (base == null) {
            Sys.removals().add(this);
            return;
        }
        try {
            if (Sys.frames() % 2 != 1) return;
            base.parent = -1;
            base.stood = -1;
            for (int i = 0; i < points.size(); i++) {
                Bounds p = (Bounds) points.get(i);
                p.stood = -1;
                p.parent = -1;
            }
            if (manual && enabled) {
                if (points.size() > 1) {
                    // Time is counted in 10 ms units, so the first target becomes the new base at
                    // most once per 300 ms; lastTime starting at 0 lets the first update do this
                    // at once.
                    if (System.currentTimeMillis() / 10 - lastTime > 30) {
                        lastTime = System.currentTimeMillis() / 10;
                        Bounds b = (Bounds) points.get(0);
                        points.remove(0);
                        base = b;
                    }
                }
            }
            build(points, base, manual);
            // The check runs before the increment, so removal happens on the fifth rebuild.
            if (tick > 3) {
                limit = 7;
                Sys.effects().remove(this);
            }
            tick++;
        } catch (Exception any) {
            any.printStackTrace();
        }
    }
}
