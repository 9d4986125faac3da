/*
 * Runs a full-screen MIDP game canvas with a fixed-rate update loop in run(), and forwards key,
 * pointer and paint events to the Screen returned by StringCrypt.getHandler. Each forwarded call
 * goes through a static helper that casts its target and acts only when a guard value passes.
 * Pointer coordinates are divided by the scale field before they reach the screen. run() keeps
 * looping while App.isRunning() is true, and clears() resets the shared static instance and
 * running fields.
 */
package game2;

import game2.App;
import app.main2.FieldAccessors;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas extends Canvas
implements Runnable {
	private int scale = 1;
	public static GameCanvas instance;
	public static boolean running;
	public Screen handler;
	public static void cinitclone() {
	}

	static {
		Static.regClass(34);
		cinitclone();
	}
	/**
	 * Sets full-screen mode and sets both this canvas's scale and ScaledGraphics.scale to 1, so
	 * pointer coordinates pass through unchanged and the logical size equals the real size.
	 */
	public GameCanvas() {
		setFullScreen(this, true);
		scale = 1;
		ScaledGraphics.scale = 1;
	}
	/**
	 * Creates the canvas lazily when StaticAccessors.instance() reports none and stores it in
	 * instance, then returns whatever StaticAccessors.instance() gives afterwards.
	 */
	public static GameCanvas getInstance() {
		if (StaticAccessors.instance() == null) {
			instance = new GameCanvas();
		}
		return StaticAccessors.instance();
	}
	@Override
	public final void run() {
		try {
			App.sleep(10L);
		} catch (InterruptedException e) {
		}
		running = true;
		while (App.isRunning()) {
			try {
				// Each frame times one tickScreen call and sleeps for the rest of
				// StaticAccessors.frameDelay(); with a delay of 40, a 15 ms tick sleeps 25 and a
				// 50 ms tick sleeps 1, so the loop still yields each frame.
				long start = FieldAccessors.nowMillis();
				tickScreen(StringCrypt.getHandler(this));
				long elapsed = FieldAccessors.nowMillis() - start;
				// Sleep for the rest of the frame, at least 1 ms.
				try {
					App.sleep(
						(elapsed < StaticAccessors.frameDelay()) ?
							(StaticAccessors.frameDelay()
								- elapsed)
							: 1L);
				} catch (InterruptedException e) {
				}
			} catch (Exception e) {
				// A failing frame does not end the loop: it waits one second, then logs the
				// exception, and an interrupt during that wait is logged too.
				try {
					App.sleep(1000L);
				} catch (InterruptedException ex) {
					StringCrypt.logError(ex);
				}
				StringCrypt.logError(e);
			}
		}
	}
	@Override
	protected final void keyPressed(int key) {
		pressKey(StringCrypt.getHandler(this), key);
	}
	@Override
	protected final void keyReleased(int key) {
		releaseKey(StringCrypt.getHandler(this), key);
	}
	protected final void pointerPressed(int x, int y) {
		// Device pixels become logical ones by integer division; at scale 2 a tap at (101, 60)
		// reaches the screen as (50, 30).
		int xx = x / scaleOf(this);
		int yy = y / scaleOf(this);
		pressPointer(StringCrypt.getHandler(this), xx, yy);
	}
	protected final void pointerReleased(int x, int y) {
		int xx = x / scaleOf(this);
		int yy = y / scaleOf(this);
		releasePointer(StringCrypt.getHandler(this), xx, yy);
	}
	protected final void pointerDragged(int x, int y) {
		int xx = x / scaleOf(this);
		int yy = y / scaleOf(this);
		dragPointer(StringCrypt.getHandler(this), xx, yy);
	}
	@Override
	protected final void paint(Graphics graphics) {
		paintTo(StringCrypt.getHandler(this), graphics);
	}
	/**
	 * Gives the real width only at scale 1, and 0 at any other scale.
	 */
	public final int getLogicalWidth() {
		return scaleOf(this) == 1 ? widthOf(this)
			: 0;
	}
	public final int getLogicalHeight() {
		return scaleOf(this) == 1 ? heightOf(this)
			: 0;
	}
	/**
	 * Each forwarding helper casts its target to Screen and calls it only when its guard value
	 * passes the sign test written there; the tests differ from helper to helper.
	 */
	public static void tickScreen(Object target) {
		if (App.sign() > 0) ((Screen) target).update();
	}
	public static void paintTo(Object target, Object graphics) {
		if (StaticAccessors.sign() > 0) ((Screen) target).paint((Graphics) graphics);
	}
	public static void pressKey(Object target, int key) {
		if (StringCrypt.sign() < 0) ((Screen) target).keyPressed(key);
	}
	public static void releaseKey(Object target, int key) {
		if (FieldAccessors.level() >= 0) ((Screen) target).keyReleased(key);
	}
	public static void pressPointer(Object target, int x, int y) {
		if (App.sign() >= 0) ((Screen) target).pointerPressed(x, y);
	}
	public static void releasePointer(Object target, int x, int y) {
		if (StringCrypt.sign() <= 0) ((Screen) target).pointerReleased(x, y);
	}
	public static void dragPointer(Object target, int x, int y) {
		if (StaticAccessors.sign() >= 0) ((Screen) target).pointerDragged(x, y);
	}
	public static int scaleOf(Object target) {
		return StaticAccessors.sign() >= 0 ? ((GameCanvas) target).scale
			: 0;
	}
	public static int heightOf(Object target) {
		return StaticAccessors.sign() > 0 ? ((Displayable) target).getHeight()
			: 0;
	}
	public static int widthOf(Object target) {
		return StaticAccessors.sign() >= 0 ? ((Displayable) target).getWidth()
			: 0;
	}
	public static void setFullScreen(Object target, boolean fullScreen) {
		if (App.sign() > 0) ((Canvas) target).setFullScreenMode(fullScreen);
	}
	public static void clears() {
		instance = null;
		running = false;
	}
}
