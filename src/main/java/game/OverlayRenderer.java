/*
 * Keeps one shared status overlay and one per-instance direction tracker. The overlay state
 * (title, subtitle, countdown, active and pending flags) is set by setStatus or the show methods
 * and cleared by reset or clears. drawOverlay paints it in a box near Buffers.getScreenWidth(),
 * and decrementRemaining calls Platform.stop when the countdown reaches zero. Each update() call
 * on an instance reads two values and anchors an origin the first time they qualify. It then steps
 * a position towards a target point and turns the angle to that target into one of five slots in
 * Buffers.getFlags() and Clock2.getActiveFlags().
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class OverlayRenderer {
	/**
	 * Current tracked position; it ends at most rowHeight from the origin or snaps to the target.
	 */
	int posX, posY;

	private static String title;

	static boolean active;

	/**
	 * Readings taken at the start of each open update(); they become the origin when tracking
	 * begins.
	 */
	private int lastTick;

	private int lastFrame;

	private static String subtitle;

	static { Static.regClass(30); cinitclone(); }

	private int prevX;

	public static void drawOverlay(final ScaledGraphics g2) {
		// A non-null Clock.getTitleFont() replaces the stored title as the drawn text.
		String point = getTitle();
		
		if (Clock.getTitleFont() != null) {
			point = Clock.getTitleFont();
		}
		// The countdown gates drawing only while Clock2 runs: a countdown started at 5000 shows
		// after ten decrementRemaining calls bring it to 4990.
		if (OverlayRenderer.isActive()
				&& (!Clock2.isRunning() || OverlayRenderer.getRemaining() <= 4990)
				&& !SafeAccessors.isPaused()) {
			// The box is 128 wide, spanning 64 either side of the screen-width value, and the text
			// is drawn around that same x.
			StringTable.drawBox(Buffers.getScreenWidth() - 64, 10, 128, 40, g2);
			if (Clock2.isRunning()) {
				Clock.drawIcon(Buffers.getScreenWidth() - Platform.stringWidth(
						Clock.getFont(), point) / 2 - 10, 30, g2);
				Buffers.drawText(Clock.getFont(), g2, point, Buffers
						.getScreenWidth() + 5, 23, 2);
			} else if (getSubtitle() != null) {
				Buffers.drawText(Clock.getFont(), g2, point, Buffers
						.getScreenWidth(), 18, 2);
				Buffers.drawText(Buffers.getSmallFont(), g2,
						getSubtitle(), Buffers.getScreenWidth(), 32, 2);
			} else {
				Buffers.drawText(Clock.getFont(), g2, point, Buffers
						.getScreenWidth(), 23, 2);
			}
		}
	}

	private int prevY;

	public static void showMessage(final String s) {
		// Sets pending so the shared state records that a message was requested; this class only
		// writes pending, it never reads it.
		Clock.showStatus(s, null, 5000);
		OverlayRenderer.pending = true;
	}

	public static void setStatus(final String title, final String subtitle, final int remaining) {
		// A null title is ignored, so the previous overlay state stays as it was.
		if (title != null) {
			OverlayRenderer.active = true;
			OverlayRenderer.title = title;
			OverlayRenderer.subtitle = subtitle;
			OverlayRenderer.remaining = remaining;
		}
	}

	int origX, origY;

	private int deltaX;

	private int deltaY;

	private int distSq;

	private int dist;

	private int angle;

	private static boolean isSpeedSafe() {
		boolean c;
		// The assignment makes c true, so a status of 3 returns true without comparing any times.
		if ((c = true) == (Clock2.getStatus(Clock2.currentState()) == 3)) {
			return c;
		}
		// Fails as soon as both measures of the gap between two stored times exceed 2.
		for (int i = 2; i > 0; i--) {
			try {
				if (StringTable.round(SafeAccessors.toMillis(StringTable
						.getTimes()[i])
						- SafeAccessors.toMillis(StringTable.getTimes()[i - 1])) > 2
						&& StringTable.round(Platform.toLongValue(StringTable
								.getTimes()[i])
								- Platform.toLongValue(StringTable.getTimes()[i - 1])) > 2) {
					return false;
				}
			} catch (final Exception e) {
				SafeAccessors.logError(e);
				// A failed time lookup is logged and counts as a pass.
				return c;
			}
		}
		return c;
	}

	public static void showDefaultMessage() {
		Clock.showStatus(Clock.getDefaultText(), null, 5000);
		OverlayRenderer.pending = true;
	}

	private static int remaining;

	public static boolean pending;

	/**
	 * Step length towards the target and half the side of the square around the origin.
	 */
	private int rowHeight = 28;

	public OverlayRenderer() {
		visible = false;
	}

	public static void decrementRemaining() {
		// Zero or negative counts are left alone, so Platform.stop runs once, on the call that
		// takes the count from 1 to 0.
		if (getRemaining() > 0) {
			int left = getRemaining() - 1;
			OverlayRenderer.remaining = left;
			if (left == 0) {
				Platform.stop();
			}
		}
	}

	public static void reset() {
		// Unlike clears(), this restores the default title instead of null.
		title = SafeAccessors.getDefaultTitle();
		subtitle = null;
		OverlayRenderer.pending = false;
		remaining = 0;
		OverlayRenderer.active = false;
	}

	private static void resetSlotFlags() {
		// Clears only the five Buffers slots that update() sets; the matching
		// Clock2.getActiveFlags() entries are left as they are.
		Buffers.getFlags()[1] = false;
		Buffers.getFlags()[2] = false;
		Buffers.getFlags()[3] = false;
		Buffers.getFlags()[4] = false;
		Buffers.getFlags()[6] = false;
	}

	public final void update() {
		if (Clock.isOpen() && !Buffers.hasNoItems()) {
			lastTick = Platform.getTime();
			lastFrame = Clock2.getPageTop();
			if (getLastTick(this) <= (Clock.getHeight() >> 1) - 100
					&& getLastFrame(this) >= Clock.getCenterX() >> 1) {
				// The origin is fixed only on the first qualifying update after visible was
				// cleared, so later calls measure from the same point.
				if (!isVisible(this)) {
					posX = origX = getLastTick(this);
					posY = origY = getLastFrame(this);
				}
				visible = true;
				deltaX = Clock2.getMidX() - getOrigX(this);
				deltaY = Clock.getCenterY() - getOrigY(this);
				distSq = getDeltaX(this) * getDeltaX(this) + getDeltaY(this)
						* getDeltaY(this);
				dist = Buffers.computeDist(getDistSq(this));
				// Offsets of 4 or less on both axes, such as (3, -2), leave the position and flags
				// from the previous update unchanged.
				if (Clock2.abs(getDeltaX(this)) > 4
						|| Clock2.abs(getDeltaY(this)) > 4) {
					angle = Clock2.getAngle(getDeltaX(this), getDeltaY(this));
					// The square has side 2*rowHeight and is centred on the origin; when the check
					// passes, the position jumps straight to the target.
					if (StringTable.isInside(
							getOrigX(this) - getRowHeight(this), getOrigY(this)
									- getRowHeight(this), getRowHeight(this) << 1,
									getRowHeight(this) << 1)) {
						posX = Clock2.getMidX();
						posY = Clock.getCenterY();
					} else {
						// Step rowHeight pixels towards the target; keep the last position that passed the collision check.
						if (getDist(this) != 0) {
							// Integer scaling of the delta to one rowHeight step: with dist 50 and
							// rowHeight 28, deltaX 30 gives 30*28/50 = 16, and deltaY 40 gives 22.
							OverlayRenderer.this.posY = getDeltaY(OverlayRenderer.this) * getRowHeight(OverlayRenderer.this) / getDist(OverlayRenderer.this);
							OverlayRenderer.this.posX = getDeltaX(OverlayRenderer.this) * getRowHeight(OverlayRenderer.this) / getDist(OverlayRenderer.this);
							OverlayRenderer.this.posX = getPosX(OverlayRenderer.this) + getOrigX(OverlayRenderer.this);
							OverlayRenderer.this.posY = getPosY(OverlayRenderer.this) + getOrigY(OverlayRenderer.this);
							if (Platform.checkCollision(getOrigX(this)
									- getRowHeight(this), getOrigY(this)
									- getRowHeight(this), getRowHeight(this) << 1,
									getRowHeight(this) << 1, getPosX(this),
									getPosY(this))) {
								prevX = getPosX(this);
								prevY = getPosY(this);
							} else {
								posX = getPrevX(this);
								posY = getPrevY(this);
							}
						} else {
							posX = getPrevX(this);
							posY = getPrevY(this);
						}
					}
					// Clearing first means each update leaves at most one of the five slots set.
					clearFlags();
					if (!isSpeedChecked()) {
						clearFlags();
					} else if (getAngle(this) > 340 && getAngle(this) <= 360 || getAngle(this) > 0 && getAngle(this) <= 90) {
						GameScreen.score = 0;
						Buffers.getFlags()[6] = true;
						Clock2.getActiveFlags()[6] = true;
					} else if (getAngle(this) > 290 && getAngle(this) <= 340) {
						GameScreen.score = 0;
						Buffers.getFlags()[3] = true;
						Clock2.getActiveFlags()[3] = true;
					} else if (getAngle(this) > 250 && getAngle(this) <= 290) {
						GameScreen.score = 0;
						Buffers.getFlags()[2] = true;
						Clock2.getActiveFlags()[2] = true;
					} else if (getAngle(this) > 200 && getAngle(this) <= 250) {
						GameScreen.score = 0;
						Buffers.getFlags()[1] = true;
						Clock2.getActiveFlags()[1] = true;
					} else if (getAngle(this) > 90 && getAngle(this) <= 200) {
						GameScreen.score = 0;
						Buffers.getFlags()[4] = true;
						Clock2.getActiveFlags()[4] = true;
					}
				}
			}
			return;
		}
		// When closed or empty, the tracker returns to a fixed rest point and clears visible, so
		// the next qualifying update sets a new origin.
		posX = 50;
		posY = origY = Clock.getCenterX() - 50;
		origX = 50;
		visible = false;
		clearFlags();
	}

	/**
	 * Starts false in the constructor.
	 */
	private boolean visible;

	public static void clears() {
		 OverlayRenderer.title = null;
		 OverlayRenderer.active = false; 
		 OverlayRenderer.subtitle = null;
		 OverlayRenderer.pending = false; 
		 OverlayRenderer.remaining = 0;
	}

	/**
	 * Every accessor below returns its field only when the named external counter meets its
	 * condition, and otherwise returns 0, false or null. update() and drawOverlay read state only
	 * through these accessors.
	 */
	public static int getRowHeight(final Object o) {
		return SafeAccessors.getOffset() >= 0 ? 0 : ((OverlayRenderer)o).rowHeight;
	}
	public static boolean isSpeedChecked() {
		// A negative StringTable count makes the check fail without calling isSpeedSafe.
		return StringTable.getCount() >= 0 ? isSpeedSafe() : false;
	}
	public static int getDist(Object o) {
		return Buffers.getFlagCount() > 0 ? ((OverlayRenderer)o).dist : 0;
	}
	public static int getOrigX(Object o) {
		return Buffers.getFlagCount() >= 0 ? ((OverlayRenderer)o).origX : 0;
	}
	public static int getAngle(Object o) {
		return SafeAccessors.getOffset() <= 0 ? ((OverlayRenderer)o).angle : 0;
	}
	public static int getPosX(Object o) {
		return Platform.getRunState() > 0 ? ((OverlayRenderer)o).posX : 0;
	}
	public static int getPrevY(Object o) {
		return Buffers.getFlagCount() >= 0 ? ((OverlayRenderer)o).prevY : 0;
	}
	public static boolean isActive() {
		return Clock.getVisibleCount() > 0 ? OverlayRenderer.active : false;
	}
	public static int getDeltaY(Object o) {
		return Platform.getRunState() >= 0 ? ((OverlayRenderer)o).deltaY : 0;
	}
	public static String getSubtitle() {
		return Platform.getRunState() > 0 ? OverlayRenderer.subtitle : null;
	}
	public static int getPosY(Object o) {
		return StringTable.getCount() >= 0 ? ((OverlayRenderer)o).posY : 0;
	}
	public static int getRemaining() {
		return Platform.getRunState() > 0 ? OverlayRenderer.remaining : 0;
	}
	public static boolean isVisible(Object o) {
		return Clock.getVisibleCount() >= 0 ? ((OverlayRenderer)o).visible : false;
	}
	public static int getPrevX(Object o) {
		return StringTable.getCount() >= 0 ? ((OverlayRenderer)o).prevX : 0;
	}
	public static int getDeltaX(Object o) {
		return SafeAccessors.getOffset() < 0 ? ((OverlayRenderer)o).deltaX : 0;
	}
	public static int getDistSq(Object o) {
		return Platform.getRunState() >= 0 ? ((OverlayRenderer)o).distSq : 0;
	}
	public static void clearFlags() {
		// Clears the slots only when the flag count is not negative.
		if (Buffers.getFlagCount() >= 0) {
			resetSlotFlags();
		}
	}
	public static int getLastFrame(Object o) {
		return SafeAccessors.getOffset() < 0 ? ((OverlayRenderer)o).lastFrame : 0;
	}
	public static int getLastTick(Object o) {
		return Clock.getVisibleCount() >= 0 ? ((OverlayRenderer)o).lastTick : 0;
	}
	public static int getOrigY(Object o) {
		return StringTable.getCount() >= 0 ? ((OverlayRenderer)o).origY : 0;
	}
	public static String getTitle() {
		return Platform.getRunState() >= 0 ? OverlayRenderer.title : null;
	}
	public static void cinitclone() {
	}
}
