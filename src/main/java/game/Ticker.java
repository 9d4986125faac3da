/*
 * A Runnable that sets priority 33 and then calls ListUtil.pause on Buffers.current() once per
 * frame with the stored step and delay. It sleeps 20 ms after each call.
 */
package game;

import app.main.Clock;
import app.main.Clock2;

public final class Ticker implements Runnable {

	private final int frames, step, delay;

	Ticker(int frames, int step, int delay) {
		this.frames = frames;
		this.step = step;
		this.delay = delay;
	}

	@Override
	public final void run() {
		Clock2.setPriority(33);
		ListUtil.setPriority(Buffers.current(), 33);
		// Ten frames take at least 200 ms of sleeping. If framesOf returns 0 because its state
		// check fails, no pause calls run.
		for (int i = 0; i < framesOf(this); ++i) {
			ListUtil.pause(Buffers.current(), 33, stepOf(this), delayOf(this));
			try {
				// An interrupt only cuts the current sleep short; the loop goes on to the next
				// frame.
				Clock.sleep(20L);
			} catch (InterruptedException ex) {
			}
		}
	}

	public static int framesOf(Object o) {
		return Clock2.stateOk() >= 0 ? ((Ticker) o).frames : 0;
	}

	public static int delayOf(Object o) {
		return Buffers.active() > 0 ? ((Ticker) o).delay : 0;
	}

	public static int stepOf(Object o) {
		return Clock.active() > 0 ? ((Ticker) o).step : 0;
	}

	public static void clears() {
	}

	static {
		Static.regClass(85);
		cinitclone();
	}

	public static void cinitclone() {
	}
}
