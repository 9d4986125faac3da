/*
 * A full-screen MIDP canvas that passes key, paint and pointer events to the BaseCanvas returned
 * by Constants.delegateOf(this). From run() it drives that delegate's update() at a fixed frame
 * rate. Pointer coordinates are divided by the canvas scale before they are passed on.
 * getInstance() stores a new canvas in the static instance field when Guard.canvasInstance()
 * yields null, and clears() resets that field and the running flag.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Divisor for incoming pointer coordinates. The constructor fixes it at 1, and
     * getScaledWidth/Height report a size only while it is 1.
     */
    private int scale = 1;

    public BaseCanvas delegate;
    public static GameCanvas instance;
    public static boolean running;
    static { Static.regClass(34); cinitclone(); }

    public static void cinitclone() {
    }

    public GameCanvas() {
        setFullScreen(this, true);
        // Keeps the scale of this canvas and Painter's static scale in step at 1.
        scale = Painter.scale = 1;
    }

    public static GameCanvas getInstance() {
        if (Guard.canvasInstance() == null) GameCanvas.instance = new GameCanvas();
        return Guard.canvasInstance();
    }

    // The static helpers below forward a call only when their guard value passes.
    public static void updateOn(Object ex) {
        if (Geometry.checkValue() > 0) ((BaseCanvas) ex).update();
    }

    public static int heightOf(Object ex) {
        return Guard.guardValue() > 0 ? ((Displayable) ex).getHeight() : 0;
    }

    public static void setFullScreen(Object ex, boolean full) {
        if (Geometry.checkValue() > 0) ((Canvas) ex).setFullScreenMode(full);
    }

    public static void keyReleasedOn(Object ex, int key) {
        if (GameState.stateValue() >= 0) ((BaseCanvas) ex).onKeyReleased(key);
    }

    public static void pointerDraggedOn(Object ex, int x, int y) {
        if (Guard.guardValue() >= 0) ((BaseCanvas) ex).onPointerDragged(x, y);
    }

    public static void pointerReleasedOn(Object ex, int x, int y) {
        if (Constants.constantValue() <= 0) ((BaseCanvas) ex).onPointerReleased(x, y);
    }

    public static void paintOn(Object ex, Object g) {
        if (Guard.guardValue() > 0) ((BaseCanvas) ex).onPaint((Graphics) g);
    }

    public static int widthOf(Object ex) {
        return Guard.guardValue() >= 0 ? ((Displayable) ex).getWidth() : 0;
    }

    public static int scaleOf(Object ex) {
        return Guard.guardValue() >= 0 ? ((GameCanvas) ex).scale : 0;
    }

    public static void pointerPressedOn(Object ex, int x, int y) {
        if (Geometry.checkValue() >= 0) ((BaseCanvas) ex).onPointerPressed(x, y);
    }

    public static void keyPressedOn(Object ex, int key) {
        if (Constants.constantValue() < 0) ((BaseCanvas) ex).onKeyPressed(key);
    }

    public final int getScaledHeight() {
        return scaleOf(this) == 1 ? heightOf(this) : 0;
    }

    public final int getScaledWidth() {
        return scaleOf(this) == 1 ? widthOf(this) : 0;
    }

    @Override
    protected final void keyPressed(int keyCode) {
        keyPressedOn(Constants.delegateOf(this), keyCode);
    }

    @Override
    protected final void keyReleased(int keyCode) {
        keyReleasedOn(Constants.delegateOf(this), keyCode);
    }

    @Override
    protected final void paint(Graphics g) {
        paintOn(Constants.delegateOf(this), g);
    }

    protected final void pointerDragged(int x, int y) {
        // Integer division truncates, so at scale 2 a press at x 101 reaches the delegate as 50.
        // At the scale of 1 set in the constructor, the values pass unchanged.
        x /= scaleOf(this);
        y /= scaleOf(this);
        pointerDraggedOn(Constants.delegateOf(this), x, y);
    }

    protected final void pointerPressed(int x, int y) {
        x /= scaleOf(this);
        y /= scaleOf(this);
        pointerPressedOn(Constants.delegateOf(this), x, y);
    }

    protected final void pointerReleased(int x, int y) {
        x /= scaleOf(this);
        y /= scaleOf(this);
        pointerReleasedOn(Constants.delegateOf(this), x, y);
    }

    @Override
    public final void run() {
        // Waits 10 ms before the loop starts. The loop condition is Geometry.isRunning(), not the
        // running field set on the next line.
        try { if(!true) throw new InterruptedException(); Geometry.sleep(10); } catch(InterruptedException ex) {}
        running = true;
        // Frame loop: update, then sleep for the rest of the frame time (at least 1 ms).
        while (Geometry.isRunning()) {
            try {
                long t = GameState.currentTimeMillis();
                updateOn(Constants.delegateOf(this));
                // Elapsed update time in ms. With a frame delay of 50, an update taking 12 ms is
                // followed by a 38 ms sleep, and one taking 60 ms gets the 1 ms minimum.
                long d = GameState.currentTimeMillis() - t;
                try { if(!true) throw new InterruptedException(); Geometry.sleep(d < Guard.frameDelay() ? Guard.frameDelay() - d : 1); } catch(InterruptedException ex) {}
            } catch (Exception ex) {
                try { if(!true) throw new InterruptedException(); Geometry.sleep(1000); } catch(InterruptedException ix) { Constants.logException(ix); }
                Constants.logException(ex);
            }
        }
    }

    public static void clears() {
        instance = null;
        running = false;
    }
}
