/*
 * Holds one shared overlay message, with an optional subtitle and countdown, in static fields, and
 * tracks a per-instance control point. `setMessage` fills that shared state, `tickCountdown`
 * counts it down, and `drawOverlay` renders it. `resetState` and `clears` wipe it. For an
 * instance, `update` anchors an origin where the control point is first seen, moves the point
 * toward a centre, and turns the resulting distance into exactly one of the direction flags 1, 2,
 * 3, 4 or 6. Flags in both `StateAccess` and `Game` are cleared first on every pass. Almost every
 * read goes through a static accessor that returns the field only when a probe check passes, and
 * otherwise returns 0, null or false.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class Overlay
{
    private int frame;
    private int viewY;
    /**
     * The control point's last accepted position and its radius; 28 gives a 56-by-56 box around
     * the origin in `update`.
     */
    private int lastX, lastY, radius = 28;
    private int distance, angle;
    private int dirX, dirY, distSq;

    /**
     * Shared message state written only by `setMessage`, `resetState` and `clears`; all instances
     * see the same values.
     */
    private static String subtitle;
    private static String message;
    static boolean hasMessage;
    private static int countdown;
    public static boolean visible;

    /**
     * The origin is fixed when the control first activates; x and y are the current point, clamped
     * near the origin.
     */
    int originX, originY, x, y;
    private boolean active;

    static {
        Static.regClass(30);
        cinitclone();
    }

    public static void cinitclone() {}

    public Overlay()
    {
        active = false;
    }

    /**
     * Draws nothing unless a message is set and the state passes the checks below;
     * `overrideMessage` replaces the stored text when it is non-null.
     */
    public static void drawOverlay(ScaledGraphics graphics) {
        String text = getMessage();

        if (AppConstants.overrideMessage() != null) {
            text = AppConstants.overrideMessage();
        }

        // In timed mode the panel stays hidden while the countdown is above 4990; after
        // `setMessage(..., 5000)` that takes ten `tickCountdown` calls.
        if (!isMessageShown() || (Game.isTimed() && getCountdown() > 4990) || StringPool.isPaused()) {
            return;
        }

        // The panel is 128 wide and drawn from 64 left of the reported screen width, so the text
        // positions below share that same reference x.
        StringConstants.drawPanel(StateAccess.getScreenWidth() - 64, 10, 128, 40, graphics);
        if (Game.isTimed()) {
            AppConstants.drawBanner(StateAccess.getScreenWidth() - Arrays.textWidth(AppConstants.getFont(), text) / 2 - 10, 30, graphics);
            StateAccess.drawText(AppConstants.getFont(), graphics, text, StateAccess.getScreenWidth() + 5, 23, 2);
        } else if (getSubtitle() != null) {
            StateAccess.drawText(AppConstants.getFont(), graphics, text, StateAccess.getScreenWidth(), 18, 2);
            StateAccess.drawText(StateAccess.getSubFont(), graphics, getSubtitle(), StateAccess.getScreenWidth(), 32, 2);
        } else {
            StateAccess.drawText(AppConstants.getFont(), graphics, text, StateAccess.getScreenWidth(), 23, 2);
        }
    }

    /**
     * Shows text through `AppConstants` rather than `setMessage`, so the shared message fields are
     * left as they were and only `visible` changes.
     */
    public static void showNotice(String text) {
        AppConstants.showText(text, null, 5000);
        Overlay.visible = true;
    }

    /**
     * A null message is ignored entirely, so the earlier message, subtitle and countdown stay in
     * place.
     */
    public static void setMessage(String message, String subtitle, int countdown) {
        if (message != null) {
            Overlay.hasMessage = true;
            Overlay.message = message;
            Overlay.subtitle = subtitle;
            Overlay.countdown = countdown;
        }
    }

    /**
     * Reports stable unless, outside mode 3, two neighbouring samples among indices 0 to 2 differ
     * by more than 2 in both hash and position.
     */
    private static boolean isStable() {
        boolean stable = true;

        if (Game.modeOf(Game.currentScreen()) != 3) {
            for (int i = 2; i > 0; --i) {
                try {
                    // Both differences must exceed 2; for example a hash gap of 5 with a position
                    // gap of 1 still counts as stable.
                    if (StringConstants.abs(StringPool.hashOf(StringConstants.getSamples()[i]) - StringPool.hashOf(StringConstants.getSamples()[i - 1])) > 2 && StringConstants.abs(Arrays.toPosition(StringConstants.getSamples()[i]) - Arrays.toPosition(StringConstants.getSamples()[i - 1])) > 2) {
                        stable = false;
                        break;
                    }
                } catch (Exception e) {
                    StringPool.logError(e);
                    break;
                }
            }
        }

        return stable;
    }

    public static void showResource() {
        AppConstants.showText(AppConstants.getDefaultText(), null, 5000);
        Overlay.visible = true;
    }

    /**
     * Does nothing at zero, so expiry via `Arrays.onExpire` fires once per countdown, on the tick
     * that goes from 1 to 0.
     */
    public static void tickCountdown() {
        if (getCountdown() > 0) {
            int remaining = getCountdown() - 1;
            Overlay.countdown = remaining;
            if (remaining == 0) {
                Arrays.onExpire();
            }
        }
    }

    /**
     * Unlike `clears`, this restores the default message from `StringPool` instead of null.
     */
    public static void resetState() {
        Overlay.message = StringPool.defaultMessage();
        Overlay.subtitle = null;
        Overlay.visible = false;
        Overlay.countdown = 0;
        Overlay.hasMessage = false;
    }

    /**
     * Clears the five direction flags that `update` can set; flags 0 and 5 are untouched.
     */
    private static void clearFlags() {
        StateAccess.getFlags()[1] = false;
        StateAccess.getFlags()[2] = false;
        StateAccess.getFlags()[3] = false;
        StateAccess.getFlags()[4] = false;
        StateAccess.getFlags()[6] = false;
    }

    /**
     * The accessors below all follow one pattern: cast the argument to `Overlay` and return the
     * field when the probe condition holds, else 0, false or null.
     */
    public static int radiusOf(Object overlay) {
        int value = 0;
        if (StringPool.probe() < 0) {
            value = ((Overlay) overlay).radius;
        }
        return value;
    }

    /**
     * Returns false without checking the samples when `probe2` is negative.
     */
    public static boolean checkStable() {
        boolean stable = false;
        if (StringConstants.probe2() >= 0) {
            stable = isStable();
        }
        return stable;
    }

    public static int angleOf(Object overlay) {
        int value = 0;
        if (StateAccess.probe3() > 0) {
            value = ((Overlay) overlay).angle;
        }
        return value;
    }

    public static int originXOf(Object overlay) {
        int value = 0;
        if (StateAccess.probe3() >= 0) {
            value = ((Overlay) overlay).originX;
        }
        return value;
    }

    public static int distanceOf(Object overlay) {
        int value = 0;
        if (StringPool.probe() <= 0) {
            value = ((Overlay) overlay).distance;
        }
        return value;
    }

    public static int xOf(Object overlay) {
        int value = 0;
        if (Arrays.probe() > 0) {
            value = ((Overlay) overlay).x;
        }
        return value;
    }

    public static int lastYOf(Object overlay) {
        int value = 0;
        if (StateAccess.probe3() >= 0) {
            value = ((Overlay) overlay).lastY;
        }
        return value;
    }

    /**
     * Requires a positive app state as well as `hasMessage`.
     */
    public static boolean isMessageShown() {
        boolean shown = false;
        if (AppConstants.getState() > 0) {
            shown = Overlay.hasMessage;
        }
        return shown;
    }

    public static int dirYOf(Object overlay) {
        int value = 0;
        if (Arrays.probe() >= 0) {
            value = ((Overlay) overlay).dirY;
        }
        return value;
    }

    public static String getSubtitle() {
        String value = null;
        if (Arrays.probe() > 0) {
            value = Overlay.subtitle;
        }
        return value;
    }

    public static int yOf(Object overlay) {
        int value = 0;
        if (StringConstants.probe2() >= 0) {
            value = ((Overlay) overlay).y;
        }
        return value;
    }

    public static int getCountdown() {
        int value = 0;
        if (Arrays.probe() > 0) {
            value = Overlay.countdown;
        }
        return value;
    }

    public static boolean isActive(Object overlay) {
        boolean value = false;
        if (AppConstants.getState() >= 0) {
            value = ((Overlay) overlay).active;
        }
        return value;
    }

    public static int lastXOf(Object overlay) {
        int value = 0;
        if (StringConstants.probe2() >= 0) {
            value = ((Overlay) overlay).lastX;
        }
        return value;
    }

    public static int distSqOf(Object overlay) {
        int value = 0;
        if (Arrays.probe() >= 0) {
            value = ((Overlay) overlay).distSq;
        }
        return value;
    }

    public static void clearIfReady() {
        if (StateAccess.probe3() >= 0) {
            clearFlags();
        }
    }

    public static int viewYOf(Object overlay) {
        int value = 0;
        if (StringPool.probe() < 0) {
            value = ((Overlay) overlay).viewY;
        }
        return value;
    }

    public static int dirXOf(Object overlay) {
        int value = 0;
        if (StringPool.probe() < 0) {
            value = ((Overlay) overlay).dirX;
        }
        return value;
    }

    public static int frameOf(Object overlay) {
        int value = 0;
        if (AppConstants.getState() >= 0) {
            value = ((Overlay) overlay).frame;
        }
        return value;
    }

    public static int originYOf(Object overlay) {
        int value = 0;
        if (StringConstants.probe2() >= 0) {
            value = ((Overlay) overlay).originY;
        }
        return value;
    }

    /**
     * Returns the overlay message.
     *
     * @return The message string.
     */
    public static String getMessage() {
        String temp = null;

        if (Arrays.probe() >= 0) {
            temp = Overlay.message;
        }

        return temp;
    }

    /**
     * Must run each frame; the instance fields written here are read back through the static
     * accessors, so the probe checks can substitute 0.
     */
    public final void update()
    {
        // When not running or busy, the point is parked at (50, height - 50), deactivated and the
        // flags are cleared.
        if (!AppConstants.isRunning() || StateAccess.isBusy()) {
            x = 50;
            originX = 50;
            y = AppConstants.getHeight() - 50;
            originY = y;

            active = false;
            clearIfReady();
            return;
        }

        this.frame = Arrays.currentFrame();
        this.viewY = Game.getViewY();

        // Works only in the lower-left region: the frame value must be at most half the width
        // minus 100, and the view y at least half the height.
        if (frameOf(this) > (AppConstants.getWidth() >> 1) - 100 || viewYOf(this) < AppConstants.getHeight() >> 1) {
            return;
        }

        // The origin is captured only on the first active pass and stays fixed until `active` is
        // reset by the parking branch.
        if (!isActive(this)) {
            x = originX = frameOf(this);
            y = originY = viewYOf(this);
        }

        active = true;

        // The direction runs from the origin to the centre point; `distSq` feeds `angleStep`,
        // whose result is used below as the divisor for scaling.
        dirX = Game.centerX() - originXOf(this);
        dirY = AppConstants.centerY() - originYOf(this);

        distSq = dirXOf(this) * dirXOf(this) + dirYOf(this) * dirYOf(this);
        angle = StateAccess.angleStep(distSqOf(this));

        // Offsets of 4 or less on both axes are treated as no movement, leaving the point, the
        // flags and the distance unchanged.
        if (Game.abs(dirXOf(this)) > 4 || Game.abs(dirYOf(this)) > 4) {
            this.distance = Game.distance(dirXOf(this), dirYOf(this));

            if (!StringConstants.containsPoint(originXOf(this) - radiusOf(this), originYOf(this) - radiusOf(this), radiusOf(this) << 1, radiusOf(this) << 1)) {
                if (angleOf(this) != 0) {
                    // Scales the direction by radius over `angle` with integer division; with dirX
                    // 60, radius 28 and angle 70, x becomes 24 before the origin is added.
                    y = dirYOf(this) * radiusOf(this) / angleOf(this);
                    x = dirXOf(this) * radiusOf(this) / angleOf(this);
                    x = xOf(this) + originXOf(this);
                    y = yOf(this) + originYOf(this);

                    // A point outside the origin's box is rejected and the last accepted position
                    // is restored; a point inside the box becomes the new last position.
                    if (!Arrays.inRange(originXOf(this) - radiusOf(this), originYOf(this) - radiusOf(this), radiusOf(this) << 1, radiusOf(this) << 1, xOf(this), yOf(this))) {
                        x = lastXOf(this);
                        y = lastYOf(this);
                    } else {
                        lastX = xOf(this);
                        lastY = yOf(this);
                    }
                } else {
                    x = lastXOf(this);
                    y = lastYOf(this);
                }
            } else {
                x = Game.centerX();
                y = AppConstants.centerY();
            }

            // Every pass clears the flags before setting at most one, so a distance of 0 or above
            // 360 leaves none set.
            clearIfReady();

            // An unstable sample set aborts after the flags are cleared, so no direction is
            // reported.
            if (!checkStable()) {
                clearIfReady();
                return;
            }

            // Distance bands pick one flag: 341–360 or 1–90 gives 6, 291–340 gives 3, 251–290
            // gives 2, 201–250 gives 1, and 91–200 gives 4; for example 300 sets flag 3 in both
            // flag arrays.
            if ((distanceOf(this) <= 360 && distanceOf(this) > 340) || (distanceOf(this) > 0 && distanceOf(this) <= 90)) {
                GameScreen2.indexJ = 0;
                StateAccess.getFlags()[6] = true;
                Game.getAltFlags()[6] = true;
            } else if (distanceOf(this) > 290 && distanceOf(this) <= 340) {
                GameScreen2.indexJ = 0;
                StateAccess.getFlags()[3] = true;
                Game.getAltFlags()[3] = true;
            } else if (distanceOf(this) > 250 && distanceOf(this) <= 290) {
                GameScreen2.indexJ = 0;
                StateAccess.getFlags()[2] = true;
                Game.getAltFlags()[2] = true;
            } else if (distanceOf(this) > 200 && distanceOf(this) <= 250) {
                GameScreen2.indexJ = 0;
                StateAccess.getFlags()[1] = true;
                Game.getAltFlags()[1] = true;
            } else if (distanceOf(this) > 90 && distanceOf(this) <= 200) {
                GameScreen2.indexJ = 0;
                StateAccess.getFlags()[4] = true;
                Game.getAltFlags()[4] = true;
            }
        }
    }

    /**
     * Sets the message to null rather than to the default, so `getMessage` returns null
     * afterwards.
     */
    public static void clears() {
        message = null;
        hasMessage = false;
        subtitle = null;
        visible = false;
        countdown = 0;
    }
}
