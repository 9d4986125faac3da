/*
 * When run, passes its task id to StaticAccessors.callHandler and logs any failure, then resets
 * shared state, schedules a pending task if flagged, flushes pending work and hides the canvas.
 * Static helpers build the title text by passing a fixed short table and three keys to
 * App.decodeChars; each key is a constant XORed with a count from passOffset. paintTitle draws the
 * result at (6, 147).
 */
package game2;

import game2.App;
import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameCanvas;

public final class TitleLoader implements Runnable {

	static {
		Static.regClass(158);
		TitleLoader.initTable();
	}

	private final int taskId;

	/**
	 * Filled by initTable and released by clearTable; getLookupTable hands it out only while
	 * getState is positive.
	 */
	private static short lookupTable[];

	public static void initTable() {
		lookupTable = new short[] { 2959, 2964, 3047, 2955, 2679, 5412, 2985, 2976, 3047, 3069, 3047, 2949, 5482,
						2995, 1653, 1646, 1565, 1649, 1933, 6366, 1619, 1626, 1565, 1543, 1565, 1641, 6290, 1609 };
	}

	TitleLoader(int taskId) {
		super();
		this.taskId = taskId;
	}

	public static void paintTitle(GameGraphics graphics) {
		BitmapFont font = StaticAccessors.getBitmapFont();
		String text;
		// The state decides which three sources feed the keys; passOffset yields 0 unless isActive
		// is positive, and a key then equals its constant.
		if (StaticAccessors.isDefaultState()) {
			short[] table = getLookupTable();
			int offset = passOffset(StaticAccessors.getPending());
			text = TitleLoader.mixChars(table,
							0x1aaee6 ^ passOffset(ConstantAccessors.getPendingKey()),
							0x1abe26 ^ passOffset(ConstantAccessors.getMenuSelected()),
							0x1aac7e ^ offset);
		} else {
			short[] table = getLookupTable();
			int offset = passOffset(FieldAccessors.getModal());
			text = TitleLoader.mixChars(table,
							0x1aaf75 ^ passOffset(FieldAccessors.getBorder()),
							0x1ab68c ^ passOffset(Config.getModal()),
							0x1aad5e ^ offset);
		}
		App.drawTextLine(font, graphics, text, 6 + 0, -3 + 150, 0, StringCrypt.getTextStyle());
	}

	public static String mixChars(Object table, int first, int second, int third) {
		Object decoded = null;
		// Yields null when getState is negative.
		if (StaticAccessors.getState() >= 0) {
			decoded = App.decodeChars((short[]) table, first, second, third);
		}

		return (String) decoded;
	}

	public static int passOffset(Object source) {
		int count = 0;
		if (ConstantAccessors.isActive() > 0) {
			count = Config.getCount(source);
		}

		return count;
	}

	public static int taskIdOf(Object task) {
		// Returns 0 instead of the stored id unless countActive is positive.
		if (App.countActive() > 0) {
			return ((TitleLoader) task).taskId;
		} else {
			return 0;
		}
	}

	public static short[] getLookupTable() {
		short[] table = null;
		if (StaticAccessors.getState() > 0) {
			table = lookupTable;
		}

		return table;
	}

	@Override
	public final void run() {
		try {
			StaticAccessors.callHandler(taskIdOf(this));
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
		TitleLoader.lookupTable = null;
	}
}
