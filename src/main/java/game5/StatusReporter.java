/*
 * Runnable that shows a decoded prefix message to the player. Then, for six rows one second apart,
 * it derives a status of 0, 1 or 2, shows a decoded label followed by the screen's label for that
 * status, and stores the status on the shared GameScreen2. Each static accessor yields its value
 * only when its guard call has the required sign, otherwise 0 or null. The short table is filled
 * during static initialisation and set to null by clears.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class StatusReporter implements Runnable {

	// encoded string table
	private static short[] s;

	static {
		Static.regClass(73);
		cinitclone();
	}

	public static void cinitclone() {
		int n = 16;
		s = new short[n];
		s[0] = 1322;
		s[1] = 1287;
		s[2] = 7081;
		s[3] = 1306;
		s[4] = 1358;
		s[5] = 1283;
		s[6] = 1295;
		s[7] = 2674;
		s[8] = 2655;
		s[9] = 5361;
		s[10] = 2626;
		s[11] = 2582;
		s[12] = 2651;
		s[13] = 2647;
		s[14] = 2572;
		s[15] = 2582;
	}

	private GameScreen2 state;

	StatusReporter(GameScreen2 s) {
		this.state = s;
	}

	/**
	 * Yields Arrays.keyOf only when StateAccess.guard() is positive, else 0, so the XORed
	 * arguments below change with it.
	 */
	public static int keyOf(Object o) {
		int key;
		if (StateAccess.guard() > 0) {
			key = Arrays.keyOf(o);
		} else {
			key = 0;
		}
		return key;
	}

	public static int[] bufferOf(Object o) {
		int[] buffer;
		if (StringConstants.guard() > 0) {
			buffer = ((GameScreen2) o).buffer;
		} else {
			buffer = null;
		}
		return buffer;
	}

	public static GameScreen2 screenOf(Object o) {
		GameScreen2 screen;
		if (StringPool.guard() <= 0) {
			screen = ((StatusReporter) o).state;
		} else {
			screen = null;
		}
		return screen;
	}

	public static short[] strings() {
		short[] table;
		if (StringPool.guard() < 0) {
			table = StatusReporter.s;
		} else {
			table = null;
		}
		return table;
	}

	public static void applyStatus(Object o, byte b) {
		if (StringPool.guard() <= 0) {
			GameScreen2.setValue((GameScreen2) o, b);
		}
	}

	public static String decodeString(Object o, int offset, int length, int key) {
		String text;
		if (Arrays.guard() > 0) {
			text = StringConstants.decode((short[]) o, offset, length, key);
		} else {
			text = null;
		}
		return text;
	}

	public static String decodeLabel(Object o, int offset, int length, int key) {
		String text;
		if (Game.guard() > 0) {
			text = StateAccess.decode((short[]) o, offset, length, key);
		} else {
			text = null;
		}
		return text;
	}

	@Override
	public final void run() {
		short[] table = strings();
		int pad = keyOf(AppConstants.keySource());
		// Offset, length and key are each a constant XORed with a key, so the slice read from the
		// table depends on those keys.
		String prefix = decodeString(table, 0x1ac8c9 ^ keyOf(Game.keySource()),
				0x1aab3a ^ keyOf(AppConstants.keyMarker()), 0x1acccb ^ pad);
		Arrays.showMessage(prefix, Game.player());

		for (int i = 0; i < 6; i++) {
			try { AppConstants.sleep(1000L); } catch (InterruptedException e) { StringPool.printStackTrace(e); }

			// status 2 when the top byte of cell 120 + row offset is set, otherwise compare row against column
			int status;
			// Row i reads buffer index i*10+120, e.g. row 3 reads 150; a non-zero top byte there
			// forces status 2.
			if (bufferOf(screenOf(this))[i * 10 + 120] >>> 24 == 0) {
				status = checkHorizLine(i) ? 1 : 0;
			} else {
				status = 2;
			}

			short[] labelTable = strings();
			int labelPad = keyOf(StringPool.keySource());
			String label = StringPool.asString(StateAccess.append(new StringBuffer(decodeLabel(labelTable,
					0x1abdaa ^ keyOf(Game.keyMarker()),
					0x1ab2ec ^ keyOf(StringPool.keyMarker()), 0x1acf73 ^ labelPad)),
					StringPool.labelsOf(screenOf(this))[status]));
			Arrays.showMessage(label, Game.player());

			applyStatus(screenOf(this), (byte) status);
		}
	}

	/**
	 * Counts set top bytes in the row's ten cells, row*10 to row*10+9, against ten cells stepping
	 * by 60 from row*10; for row 5 these are 50..59 and 50, 110, ... 590. True only when the
	 * second count is larger.
	 */
	private boolean checkHorizLine(int row) {
		int lr = 0;
		int xp = 0;
		for (int c = 0; c < 10; c++) {
			if (bufferOf(screenOf(this))[row*10+c] >>> 24 != 0) lr++;
		}
		for (int k = 0; k < 10; k++) {
			if (bufferOf(screenOf(this))[row*10+k*60] >>> 24 != 0) xp++;
		}
		return lr < xp;
	}

	/**
	 * After this the table is null, so later decoding reads from a null table.
	 */
	public static void clears() { s = null; }

}
