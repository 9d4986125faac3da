/*
 * Runnable that, on each run, looks up entity 13 and, if it exists and its state is not 15, moves
 * to the target's position when the target is more than 22 away from the player on x or y. Without
 * such a target, it continues only on maps 99, 103 or 134 to 137, taking slot 37 or else slot 35.
 * It then calls Game.perform with the session, its flags and the chosen slot, flushes, and pauses
 * for 100 ms.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class PollTask implements Runnable {

	private final int flags;

	static {
		Static.regClass(81);
		cinitclone();
	}

	public static void cinitclone() {}

	PollTask(int flags) { this.flags = flags; }

	/**
	 * Returns the stored flags only when Arrays.guard() is non-negative, else 0; the cast throws
	 * if the argument is not a PollTask.
	 */
	public static int flagsOf(Object o) {
		int value;
		if (Arrays.guard() >= 0) {
			value = ((PollTask) o).flags;
		} else {
			value = 0;
		}
		return value;
	}

	@Override
	public final void run() {
		int seq = -1;
		Entity target = StringConstants.findEntity(13);
		if (target != null && Game.stateOf(target) != 15) {
			int tpos = Arrays.xOf(target);
			int lpos = Arrays.xOf(Game.player());
			// Example: target x 130 and player x 100 give a distance of 30, above 22, so it moves
			// whatever y is; y is compared only when x is within 22.
			if (Game.abs(tpos - lpos) > 22) {
				Arrays.moveTo(Arrays.xOf(target), AppConstants.yOf(target));
			} else if (Game.abs(AppConstants.yOf(target) - AppConstants.yOf(Game.player())) > 22) {
				Arrays.moveTo(Arrays.xOf(target), AppConstants.yOf(target));
			}
		} else if (Arrays.mapId() == 99 || Arrays.mapId() == 103 || Arrays.mapId() == 134 || Arrays.mapId() == 135 || Arrays.mapId() == 136 || Arrays.mapId() == 137) {
			// slot 37 first, then slot 35
			seq = StringConstants.findSlot(37);
			if (seq < 0) {
				seq = StringConstants.findSlot(35);
				// If neither slot is found, nothing is performed, flushed or slept.
				if (seq < 0) return;
			}
		} else return;

		// In the entity branch seq stays -1, since no slot is looked up there.
		Game.perform(StateAccess.session(), flagsOf(this), seq);

		AppConstants.flush();
		try { AppConstants.sleep(100L); } catch (InterruptedException e) { StringPool.printStackTrace(e); }
	}

	public static void clears() {}

}
