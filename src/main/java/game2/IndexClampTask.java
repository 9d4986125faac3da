/*
 * Clamps its stored task id into the range 0 to one below getMaxIndex of the index list and passes
 * it to StringCrypt.setIndex, logging any failure. Afterwards it resets shared state, schedules a
 * pending task if its flag is set, flushes pending work and hides the canvas.
 */
package game2;

import game2.App;
import app.main2.ConstantAccessors;
import app.main2.GameCanvas;

public final class IndexClampTask implements Runnable {

	static {
		Static.regClass(49);
		IndexClampTask.initTable();
	}

	private final int taskId;

	public static void initTable() {
	}

	IndexClampTask(int taskId) {
		super();
		this.taskId = taskId;
	}

	public static int taskIdOf(Object task) {
		if (StringCrypt.getStatus() <= 0) {
			return ((IndexClampTask) task).taskId;
		}

		return 0;
	}

	@Override
	public final void run() {
		try {
			// Clamp the requested index into the valid range before applying it
			int index = taskIdOf(this);
			if (index < 0) {
				index = 0;
			}

			// With a max of 10, an id of 12 becomes 9 and an id of -3 becomes 0; with a max of 0,
			// index 0 then fails this test and becomes -1.
			if (index >= ConstantAccessors.getMaxIndex(Config.getIndexList())) {
				index = ConstantAccessors.getMaxIndex(Config.getIndexList()) - 1;
			}

			StringCrypt.setIndex(index);
		} catch (Exception e) {
			StringCrypt.logError(e);
		}

		ConstantAccessors.resetState();
		if (Config.checkFlag(ConstantAccessors.getPendingState())) {
			App.runLater(Config.getPendingTask());
		}

		App.flushPending();
		GameCanvas.visible = false;
	}

	public static void clearTable() {
	}
}
