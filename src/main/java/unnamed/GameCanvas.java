/*
 * Runs a full-screen MIDP canvas that passes host events to the current screen object and drives
 * that screen from a frame-paced loop. Each key, paint and pointer callback looks up the screen
 * with SystemClass.screenOf and hands it to a static dispatch helper. Pointer coordinates are
 * first divided by the canvas scale. run, used as the Runnable body, calls the screen's update for
 * as long as Texts.running() is true. The static instance and started fields are shared state that
 * clears() resets.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

import main.Texts;
import main.StringConstants;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * Divisor for pointer coordinates; the constructor fixes it at 1 and copies it into
	 * ScaledGraphics.scale.
	 */
	private int scale = 1;
	public static GameCanvas instance;
	/**
	 * Set by run after its initial pause and before the update loop starts; clears() resets it to
	 * false.
	 */
	public static boolean started;
	public AppState screen;
	static {
		Static.regClass(34);
		cinitclone();
	}
	public static void cinitclone() {
	}
	public static GameCanvas getInstance() {
		// Creates and stores a canvas only when FieldAccessors2.instance() reports none; the value
		// returned comes from that accessor, not from the field directly.
		if (FieldAccessors2.instance()==null) instance = new GameCanvas();
		return FieldAccessors2.instance();
	}
	public GameCanvas() {
		setFullScreen(this, true);
		scale = 1;
		// Keeps ScaledGraphics.scale in step with this canvas's scale.
		ScaledGraphics.scale = scale;
	}
	public static void dispatchUpdate(Object o) {
		// Each dispatch helper forwards to the screen or platform only when its guard check passes
		// and skips the call otherwise; the query helpers return 0 instead.
		if (Texts.guardValue() > 0) {
			((AppState) o).update();
		}
	}
	public static int heightOf(Object o) {
		int height;
		if (FieldAccessors2.guardValue() > 0) {
			height = ((Displayable) o).getHeight();
		} else {
			height = 0;
		}
		return height;
	}
	public static void setFullScreen(Object o, boolean z) {
		if (Texts.guardValue() > 0) {
			((Canvas) o).setFullScreenMode(z);
		}
	}
	public static void dispatchKeyReleased(Object o, int keyCode) {
		if (StringConstants.guardValue() >= 0) {
			((AppState) o).onKeyReleased(keyCode);
		}
	}
	public static void dispatchPointerDragged(Object o, int x, int y) {
		if (FieldAccessors2.guardValue() >= 0) {
			((AppState) o).onPointerDragged(x, y);
		}
	}
	public static void dispatchPointerReleased(Object o, int x, int y) {
		if (SystemClass.guardValue() <= 0) {
			((AppState) o).onPointerReleased(x, y);
		}
	}
	public static void dispatchPaint(Object o, Object g) {
		if (FieldAccessors2.guardValue() > 0) {
			((AppState) o).onPaint((Graphics) g);
		}
	}
	public static int widthOf(Object o) {
		int width;
		if (FieldAccessors2.guardValue() >= 0) {
			width = ((Displayable) o).getWidth();
		} else {
			width = 0;
		}
		return width;
	}
	public static int scaleOf(Object o) {
		int scale;
		if (FieldAccessors2.guardValue() >= 0) {
			scale = ((GameCanvas) o).scale;
		} else {
			scale = 0;
		}
		return scale;
	}
	public static void dispatchPointerPressed(Object o, int x, int y) {
		if (Texts.guardValue() >= 0) {
			((AppState) o).onPointerPressed(x, y);
		}
	}
	public static void dispatchKeyPressed(Object o, int keyCode) {
		if (SystemClass.guardValue() < 0) {
			((AppState) o).onKeyPressed(keyCode);
		}
	}
	// Update loop: ticks the current screen once per frame
	@Override public final void
	run() {
		try {
			if (false) {
				throw (InterruptedException) null;
			}
			// Initial pause before the canvas is marked started and the loop begins.
			Texts.sleep(10);
		}catch(InterruptedException e) {
		}
		started = true;
		while ( (Texts.running()) ) {
			try {
				long startTime = StringConstants.nowMillis();
				dispatchUpdate(SystemClass.screenOf(this));
				long endTime = StringConstants.nowMillis();
				long takenTime = endTime - startTime;
				try {
					if (false) {
						throw (InterruptedException) null;
					}
					// Sleeps for whatever is left of the frame budget, or 1 when the update used
					// all of it. For example, with a frameTime() of 50 and an update taking 12,
					// the sleep is 38; an update taking 60 still sleeps 1 so the loop yields.
					Texts.sleep( (takenTime<FieldAccessors2.frameTime())?
							(FieldAccessors2.frameTime() - takenTime): 1 );
				} catch (InterruptedException e) {
				}
			}catch (Exception e) {
				try {
					if (false) {
						throw (InterruptedException) null;
					}
					// An exception thrown by an update backs off with a sleep of 1000 before it is
					// logged, so a screen that fails on every tick does not spin; the loop then
					// carries on.
					Texts.sleep(1000);
				} catch (InterruptedException ex) {
					SystemClass.logException(ex);
				}
				SystemClass.logException(e);
			}
		}
	}
	@Override protected final void
	keyPressed(int keyCode) {
		dispatchKeyPressed(SystemClass.screenOf(this), keyCode);
	}
	@Override protected final void
	keyReleased(int keyCode) {
		dispatchKeyReleased(SystemClass.screenOf(this), keyCode);
	}
	@Override protected final void
	paint(Graphics g) {
		dispatchPaint(SystemClass.screenOf(this), g);
	}
	protected final void
	pointerDragged(int x, int y) {
		// Converts device pixels to logical units; with scale 2, a drag at (100, 61) reaches the
		// screen as (50, 30).
		x = (int) x/scaleOf(this);
		y = (int) y/scaleOf(this);
		dispatchPointerDragged(SystemClass.screenOf(this), x, y);
	}
	protected final void
	pointerPressed(int x, int y) {
		x = (int) x/scaleOf(this);
		y = (int) y/scaleOf(this);
		dispatchPointerPressed(SystemClass.screenOf(this), x, y);
	}
	protected final void
	pointerReleased(int x, int y) {
		x = (int) x/scaleOf(this);
		y = (int) y/scaleOf(this);
		dispatchPointerReleased(SystemClass.screenOf(this), x, y);
	}
	public final int getScreenHeight(){
		// Reports the display height only at scale 1; any other scale gives 0.
		return (scaleOf(this)==1)? heightOf(this): 0;
	}
	public final int getScreenWidth(){
		return (scaleOf(this)==1)? widthOf(this): 0;
	}
	public static void clears() {
		// Drops the shared instance and the started flag, returning the static state to its
		// starting values.
		instance = null;
		started = false;
	}
}
