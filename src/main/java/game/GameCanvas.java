/*
 * Runs the game's full-screen MIDP canvas and a frame loop in run that calls the session's update,
 * then sleeps until the period from Buffers.getOverbufferI() has passed. Each input or paint
 * callback goes through a static helper that forwards it only when a state check on Clock, Clock2,
 * Buffers or Fields passes, so an event can be dropped silently. The constructor sets the scale to
 * 1 both here and in ScaledGraphics.scale. getInstance hands out the canvas held by Buffers.
 */
package game;

import app.main.Clock;
import app.main.Clock2;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

/**
 * Full-screen canvas whose input, painting and frame loop are all forwarded to the Session from
 * Fields.sessionOf. Coordinates reaching the session are divided by the scale s.
 */
public final class GameCanvas extends Canvas
  implements Runnable {

    /**
     * Only ever assigned 1 here, so pointer coordinates reach the session unchanged, e.g. a press
     * at (120, 80) stays (120, 80).
     */
    private int s = 1;
    public static GameCanvas instance;
    public Session session;
    public static boolean running;

    static
    {
        Static.regClass(34);
        cinitclone();
    }

    /**
     * Gives the canvas height only when the scale is 1; any other scale, or a failed
     * Buffers.state() check in getHeightOf, gives 0.
     */
    public final int getScaledHeight() {
        return getOrientation(this) != 1 ? 0 : getHeightOf(this);
    }

    public final int getScaledWidth() {
        return getOrientation(this) != 1 ? 0 : getWidthOf(this);
    }

    @Override
    protected final void keyPressed(int i) {
        dispatchKeyPressed(Fields.sessionOf(this), i);
    }

    @Override
    protected final void keyReleased(int i) {
        dispatchKeyReleased(Fields.sessionOf(this), i);
    }

    @Override
    protected final void paint(Graphics g) {
        dispatchPaint(Fields.sessionOf(this), g);
    }

    /**
     * Forwarded only while Buffers.state() is non-negative; the press and release handlers below
     * divide the same way but use other checks.
     */
    protected final void pointerDragged(int ax, int ay) {
        int x = ax / getOrientation(this);
        int y = ay / getOrientation(this);
        dispatchDrag(Fields.sessionOf(this), x, y);
    }

    protected final void pointerPressed(int ax, int ay) {
        int x = ax / getOrientation(this);
        int y = ay / getOrientation(this);
        dispatchPress(Fields.sessionOf(this), x, y);
    }

    protected final void pointerReleased(int ax, int ay) {
        int x = ax / getOrientation(this);
        int y = ay / getOrientation(this);
        dispatchRelease(Fields.sessionOf(this), x, y);
    }

    @Override
    public final void run() {
        try {
            // keeps the InterruptedException handler acceptable to the compiler
            if (false) {
                throw (InterruptedException) null;
            }
            Clock.sleep(10L);
        } catch(InterruptedException interruptedexception) { }
        // Set after the initial 10 ms pause and before the first frame; it stays true after the
        // loop ends until clears resets it.
        running = true;
        while(Clock.isRunning()) {
            try {
                // Times only the update call: if Buffers.getOverbufferI() returns 40 and the
                // update takes 15 ms, the sleep below is 25 ms, while an update of 40 ms or more
                // gives 1 ms.
                long l = Clock2.currentTimeMillis();
                callUpdate(Fields.sessionOf(this));
                l = Clock2.currentTimeMillis() - l;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // sleep for the rest of the frame, at least 1 ms
                    Clock.sleep(l < Buffers.getOverbufferI() ? Buffers.getOverbufferI() - l : 1L);
                } catch(InterruptedException interruptedexception2) { }
            } catch(Exception exception) {
                // A failing update does not end the loop: it waits one second, prints the trace
                // and goes on to the next frame.
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    Clock.sleep(1000L);
                } catch(InterruptedException interruptedexception1) {
                    Fields.printStackTrace(interruptedexception1);
                }
                Fields.printStackTrace(exception);
            }
        }
    }

    public GameCanvas() {
        setFullScreen(this, true);
        s = 1;
        ScaledGraphics.scale = 1;
    }

    /**
     * Resets both static fields; the canvas held by Buffers is left as it is.
     */
    public static void clears()
    {
        instance = null;
        running = false;
    }

    public static GameCanvas getInstance()
    {
        // Builds a canvas only when Buffers has none. The returned value always comes from
        // Buffers, never from the instance field directly.
        if (Buffers.getCanvas() == null)
            instance = new GameCanvas();
        return Buffers.getCanvas();
    }

    public static void cinitclone()
    {
    }

    /**
     * When Clock.state() is not positive the frame's update is skipped, but run still sleeps
     * afterwards.
     */
    public static void callUpdate(Object o)
    {
        if (Clock.state() > 0)
            ((Session) o).update();
    }

    public static int getHeightOf(Object h)
    {
        if (Buffers.state() > 0)
            return ((Displayable) h).getHeight();
        return 0;
    }

    public static void setFullScreen(Object k, boolean flag)
    {
        if (Clock.state() > 0)
            ((Canvas) k).setFullScreenMode(flag);
    }

    public static void dispatchKeyReleased(Object k, int i)
    {
        if (Clock2.state() >= 0)
            ((Session) k).keyReleased(i);
    }

    public static void dispatchDrag(Object k, int i, int j)
    {
        if (Buffers.state() >= 0)
            ((Session) k).pointerDragged(i, j);
    }

    public static void dispatchRelease(Object k, int i, int j)
    {
        if (Fields.state() <= 0)
            ((Session) k).pointerReleased(i, j);
    }

    public static void dispatchPaint(Object k, Object g1)
    {
        if (Buffers.state() > 0)
            ((Session) k).paint((Graphics) g1);
    }

    public static int getWidthOf(Object k)
    {
        if (Buffers.state() >= 0)
            return ((Displayable) k).getWidth();
        return 0;
    }

    public static int getOrientation(Object km)
    {
        // Returns the scale s, or 0 when Buffers.state() is negative.
        if (Buffers.state() >= 0)
            return ((GameCanvas) km).s;
        return 0;
    }

    public static void dispatchPress(Object k, int i, int j)
    {
        if (Clock.state() >= 0)
            ((Session) k).pointerPressed(i, j);
    }

    /**
     * Forwards only while Fields.state() is negative, a stricter check than dispatchRelease uses,
     * so when that state is 0 a press is dropped while its release still arrives.
     */
    public static void dispatchKeyPressed(Object k, int i)
    {
        if (Fields.state() < 0)
            ((Session) k).keyPressed(i);
    }
}
