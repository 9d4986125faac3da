/*
 * Generates and draws a branching trail that runs from a start point, best, through a list of
 * points. rebuild sorts the points left to right unless fixed, walks a jittered line of entries
 * towards each point into that point's own segment list, then adds short side branches; paint
 * joins each entry to the entry whose index its link holds. On odd frames update clears every mark
 * and link, may promote the first point to best in fixed, enabled mode, and rebuilds. pruneAround
 * builds a fixed trail from only the points near best and attaches it to Platform.root.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class Trail extends Layer
{
	private ItemList points = new ItemList();
	private Point2 best;
	private int count;
	private boolean fixed;
	private long lastTime;

	/**
	 * Index 0 colours every drawn line; index 1 colours the offset lines beside entries whose mark
	 * is -1, and pruneAround replaces it.
	 */
	private int[] colors = { 0xfcfcfd, 0xaab7fc };
	/**
	 * One list per point: segments[i] holds the walk ending at points[i] plus its branches, and
	 * link values index within that same list.
	 */
	private ItemList[] segments;
	private int phase;

	private boolean enabled; 
	private int streak;
	/**
	 * How many linked entries paint counts in fixed, enabled mode before it stops for the frame;
	 * starts at 7 and grows by 7 each time it is reached.
	 */
	private int limit;

	
	static {
		Static.regClass(72);
		cinitclone();
	}

	public static void cinitclone() {}

	public Trail ()
{
		this.lastTime = 0;
		this.fixed = false;
		this.enabled = true;
		this.count = 0;
		this.phase = 0;
		this.streak = 0;
		this.limit = 7;
	}

	public static void pruneAround(final ItemList list, final Point2 best, final int color) {
		// The instance field initializer gives this trail its own colors array, so setting the
		// highlight affects only this trail.
		final Trail trail = new Trail();
		colorsOf(trail)[1] = color;
		for (int i = 0; i < StringTable.size(list); ++i) {
			final Point2 point = (Point2)Platform.get(list, i);
			// Points at least 100 away horizontally or 50 vertically from best are dropped.
			// Removing steps i back so the entry that moves into slot i is checked next.
			if (point != null && (StringTable.abs(SafeAccessors.x(point) - SafeAccessors.x(best)) >= 100 || StringTable.abs(SafeAccessors.y(point) - SafeAccessors.y(best)) >= 50)) {
				Platform.removeAt(list, i);
				--i;
			}
		}
		// The pruned list is modified in place and becomes the trail's points; fixed mode skips
		// sorting and visits them in list order.
		rebuildOf(trail, list, best, true);
		Clock2.add(Platform.root(), trail);
	}

	private void rebuild(final ItemList points, final Point2 best, final boolean fixed) {
		// With no points there is nothing to walk to, so the previous segments stay as they were.
		if (StringTable.size(points) == 0) {
			return;
		}
		this.fixed = fixed;
		if (!fixed) {
			// order the points from left to right
			for (int i = 0, size = StringTable.size(points); i < size - 1; ++i) {
				Point2 point = (Point2)Platform.get(points, i);
				for (int j = i + 1; j < size; ++j) {
					Point2 point2 = (Point2)Platform.get(points, j);
					if (SafeAccessors.x(point) > SafeAccessors.x(point2)) {
						SafeAccessors.swap(points, point, j);
						SafeAccessors.swap(points, point2, i);
						point = point2;
					}
				}
			}
		}
		this.points = points;
		this.best = best;
		// Segments are rebuilt from scratch on every call, discarding entries from the last build.
		this.segments = new ItemList[StringTable.size(points)];
		for (int i = 0; i < segmentsOf(this).length; ++i) {
			segmentsOf(this)[i] = new ItemList();
		}
		// best goes first into segments[0] with mark -1, so paint highlights it and the first walk
		// can link back to index 0.
		best.mark = -1;
		Clock2.add(segmentsOf(this)[0], best);
		int target = -1;
		for (int index = 0; index < StringTable.size(points); ++index) {
			int x = SafeAccessors.x(best);
			int y = SafeAccessors.y(best);
			// In fixed mode each walk after the first starts from the previous point, chaining the
			// points in list order; otherwise every walk starts from best.
			if (fixed && target != -1) {
				final Point2 from = (Point2)Platform.get(points, target);
				x = SafeAccessors.x(from);
				y = SafeAccessors.y(from);
			}
			if (!fixed) {
				// pick one of the points not reached yet at random
				int unmarked = 0;
				for (int k = 0; k < StringTable.size(points); ++k) {
					if (SafeAccessors.mark((Point2)Platform.get(points, k)) == -1) {
						++unmarked;
					}
				}
				int found = -1;
				if (unmarked != 0) {
					final int pick = StringTable.randomInt(unmarked);
					int seen = 0;
					for (int k = 0; k < StringTable.size(points); ++k) {
						final Point2 candidate = (Point2)Platform.get(points, k);
						if (SafeAccessors.mark(candidate) == -1) {
							if (pick == seen) {
								// Marking the chosen point 0 takes it out of the unmarked pool, so
								// each point is picked once per rebuild; this relies on update
								// having reset marks to -1.
								candidate.link = 0;
								candidate.mark = 0;
								found = k;
								break;
							}
							++seen;
						}
					}
				}
				target = found;
			}
			else {
				++target;
			}
			// link starts at the index of the segment's last entry and rises each step, so every
			// new entry carries the index of the entry added just before it.
			int link = StringTable.size(segmentsOf(this)[target]);
			final Point2 to = (Point2)Platform.get(points, target);
			final int heading = Clock2.atan2(SafeAccessors.x(to) - x, -(SafeAccessors.y(to) - y));
			// Step length is 10 plus randomInt(15) and stays the same for the whole walk.
			final int stepLength = StringTable.randomInt(15) + 10;
			--link;
			// walk towards the target with a slightly jittered heading until it is reached
			for (int step = 0; ; ++step, ++link) {
				int angle = 0;
				if (step != 0) {
					angle = heading - 5 + StringTable.randomInt(10);
				}
				final int rotation = Clock.toAngle(angle);
				// Each entry is measured from the start, step times stepLength along its jittered
				// angle, not from the previous entry; shifting by 10 divides the product by 1024.
				final int dx = stepLength * step * Buffers.cos(rotation) >> 10;
				final int dy = -(StringTable.sin(rotation) * (stepLength * step)) >> 10;
				final Point2 segmentPoint = new Point2(x + dx, y + dy, link);
				Clock2.add(segmentsOf(this)[target], segmentPoint);
				// With the target 100 away and stepLength 20, entries land at 0, 20, 40, 60 and
				// 80, and 80 >= 100 - 20 ends the walk; a target within 20 ends after the first
				// entry.
				if (Clock.distance(x, y, x + dx, dy + y) >= Clock.distance(x, y, SafeAccessors.x(to), SafeAccessors.y(to)) - 20) {
					break;
				}
			}
		}
		// close each segment at its point and add short random branches
		for (int i = 0; i < segmentsOf(this).length; ++i) {
			final int size = StringTable.size(segmentsOf(this)[i]);
			final Point2 point = (Point2)Platform.get(points, i);
			// mark becomes the index of the last walk entry, overwriting the -1 or 0 set earlier.
			point.mark = (byte)(StringTable.size(segmentsOf(this)[i]) - 1);
			point.link = -1;
			final Point2 end = new Point2(SafeAccessors.x(point), SafeAccessors.y(point), StringTable.getLink(point));
			// The closing copy of the point gets link -1, so paint draws no line out of it.
			end.link = -1;
			Clock2.add(segmentsOf(this)[i], end);
			for (int j = 1; j < size; ++j) {
				final Point2 base = (Point2)Platform.get(segmentsOf(this)[i], j);
				// Each walk entry after the first gets randomInt(2) branches, with angle 180 plus
				// randomInt(180) and length 5 plus randomInt(10).
				final int branches = StringTable.randomInt(2);
				for (int k = 0; k < branches; ++k) {
					final int angle = StringTable.randomInt(180) + 180;
					final int length = StringTable.randomInt(10) + 5;
					final int cos = Buffers.cos(Clock.toAngle(angle));
					final int sin = -(StringTable.sin(Clock.toAngle(angle)) * length);
					final Point2 branch = new Point2((cos * length >> 10) + SafeAccessors.x(base), (sin >> 10) + SafeAccessors.y(base), j);
					branch.link = 0;
					Clock2.add(segmentsOf(this)[i], branch);
				}
			}
		}
	}
	
	
	public static long lastTimeOf(Object obj) { return Buffers.ready() > 0 ? ((Trail)obj).lastTime : 0L; }
	public static int streakOf(Object obj) { return StringTable.ready() > 0 ? ((Trail)obj).streak : 0; }
	public static boolean fixedOf(Object obj) { return StringTable.ready() > 0 ? ((Trail)obj).fixed : false; }
	public static int[] colorsOf(Object obj) { return Buffers.ready() > 0 ? ((Trail)obj).colors : null; }
	public static int phaseOf(Object obj) { return Clock.ready() > 0 ? ((Trail)obj).phase : 0; }
	public static ItemList[] segmentsOf(Object obj) { return StringTable.ready() > 0 ? ((Trail)obj).segments : null; }
	public static void rebuildOf(Object obj, Object a, Object b, boolean v) { 
		if (SafeAccessors.ready() > 0) return;
		((Trail)obj).rebuild((ItemList)a, (Point2)b, v);
	}
	public static boolean enabledOf(Object obj) { return Clock2.ready() > 0 ? ((Trail)obj).enabled : false; }
	public static ItemList pointsOf(Object obj) { return StringTable.ready() > 0 ? ((Trail)obj).points : null; }
	public static int limitOf(Object obj) { return Buffers.ready() >= 0 ? ((Trail)obj).limit : 0; }
	public static Point2 bestOf(Object obj) { return Clock2.ready() >= 0 ? ((Trail)obj).best : null; }
	public static int countOf(Object obj) { return SafeAccessors.ready() < 0 ? ((Trail)obj).count : 0; }
	
	@Override
	public final void update() {
		// Without a best point nothing can be rebuilt, so the trail is only added to Clock2.root.
		if (bestOf(this) == null) {
			Clock2.add(Clock2.root(), this);
		}
		else {
			try {
				// Work runs only on odd frames, so a rebuild happens every other frame.
				if (Clock2.frameOf() % 2 == 1) {
					// Resetting every mark and link to -1 returns all points to rebuild's
					// unreached pool.
					bestOf(this).mark = (byte) -1;
					bestOf(this).link = (short) -1;
					for (int i = 0; i < StringTable.size(pointsOf(this)); i++) {
						final Point2 point = (Point2)Platform.get(pointsOf(this), i);
						point.link = (short) -1;
						point.mark = (byte) -1;
					}

					// Requiring more than one point means the last remaining point is never
					// consumed as best; the gap must exceed 30 units of now/10.
					if (fixedOf(this) && enabledOf(this) && StringTable.size(pointsOf(this)) > 1 && Clock2.now() / 10L - lastTimeOf(this) > 30L)
					{
						lastTime = Clock2.now() / 10L;
						best = (Point2)Platform.get(pointsOf(this), 0);
						Platform.removeAt(pointsOf(this), 0);
					}
					rebuildOf(this, pointsOf(this), bestOf(this), fixedOf(this));

					// When countOf reports more than 3 the trail removes itself from Platform.root
					// and resets limit to 7.
					if (countOf(this) > 3) {
						limit = 7;
						Platform.remove(Platform.root(), this);
					}
					count = countOf(this) + 1;
				}
			} catch (Exception e) {
				SafeAccessors.report(e);
			}
		}
	}

	@Override
	public final void paint(final ScaledGraphics g) {
		// streak restarts at zero each frame, so limit caps each frame separately.
		streak = 0;
		// phase cycles 0 through 11, advancing once per paint.
		phase = phaseOf(this) + 1;
		if (phase >= 12) {
			phase = 0;
		}
		if (segmentsOf(this) != null) {
			for (int i = 0; i < segmentsOf(this).length; ++i) {
				for (int j = 0; j < StringTable.size(segmentsOf(this)[i]); ++j) {
					final Point2 point = (Point2)Platform.get(segmentsOf(this)[i], j);
					// Entries whose link falls outside the segment, such as the -1 closing copies,
					// draw nothing.
					if (StringTable.getLink(point) >= 0 && StringTable.getLink(point) < StringTable.size(segmentsOf(this)[i])) {
						final Point2 point2 = (Point2)Platform.get(segmentsOf(this)[i], StringTable.getLink(point));
						// Both ends must pass Clock.inBounds or the line is skipped, though it
						// still counts towards streak below.
						if (Clock.inBounds(SafeAccessors.x(point), SafeAccessors.y(point)) && Clock.inBounds(SafeAccessors.x(point2), SafeAccessors.y(point2))) {
							SafeAccessors.setColor(g, colorsOf(this)[0]);
							Buffers.drawSegment(g, SafeAccessors.x(point), SafeAccessors.y(point), SafeAccessors.x(point2), SafeAccessors.y(point2));
							// Entries with mark -1 get an extra colors[1] line one unit left, and
							// in fixed, enabled mode one unit right too.
							if (SafeAccessors.mark(point) == -1) {
								SafeAccessors.setColor(g, colorsOf(this)[1]);
								Buffers.drawSegment(g, SafeAccessors.x(point) - 1, SafeAccessors.y(point), SafeAccessors.x(point2) - 1, SafeAccessors.y(point2));
								if (fixedOf(this) && enabledOf(this)) {
									Buffers.drawSegment(g, SafeAccessors.x(point) + 1, SafeAccessors.y(point), SafeAccessors.x(point2) + 1, SafeAccessors.y(point2));
								}
							}
						}
						if (fixedOf(this) && enabledOf(this)) {
							// reveal the trail gradually, a few more lines each frame
							streak = streakOf(this) + 1;
							// Frame one stops after 7 counted lines and raises limit to 14, frame
							// two stops after 14 and raises it to 21, so the trail grows by 7
							// lines per frame.
							if (streakOf(this) >= limitOf(this)) {
								limit = limitOf(this) + 7;
								return;
							}
						}
					}
				}
			}
		}
	}
    public static void clears() {}
}
