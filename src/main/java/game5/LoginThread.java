/*
 * Runs a repeating login cycle on a SocketClient. Each pass opens the connection, waits, records
 * the session, sends a login request built from the game name and a decoded string, then flushes
 * the shared buffer. Every static helper checks a state value first and falls back to null, zero
 * or no call. cinitclone fills the encoded table from the static initializer, and clears drops it.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameMidlet;
import app.main4.StringConstants;

public final class LoginThread
	implements Runnable
{
	/**
	 * Holds the encoded characters passed to decodeString. It is null after clears until
	 * cinitclone runs again.
	 */
	private static short[] encodedStrings;
	private SocketClient connection;
	
	static
	{
		Static.regClass(140);
		cinitclone();
	}

	public static void cinitclone() {
		encodedStrings = new short[]
				{
						0x8D8,
						0x8C7,
						0x8DF,
						0x8C7,
						0x8DE
				};
	}

	LoginThread(SocketClient connection) {
		this.connection = connection;
	}

	public static short[] getEncoded() {
		return StateAccess.level() < 0 ? null : encodedStrings;
	}

	public static SocketClient connectionOf(Object thread) {
		return StateAccess.level() <= 0 ? null : ((LoginThread) thread).connection;
	}

	public static void touchTime(long time) {
		if (Arrays.state() > 0)
			SocketClient.recordTime(time);
	}

	public static String decodeString(Object data, int offset, int length, int key) {
		return Arrays.state() <= 0 ? null : Arrays.decodeShorts((short[]) data, offset, length, key);
	}

	public static int sizeOfObj(Object value) {
		return Arrays.state() <= 0 ? 0 : Arrays.sizeOf(value);
	}

	/**
	 * Opens the connection, records the session, sends the login request
	 * and flushes the buffer; repeats while running and not in the stopped state.
	 */
	@Override
	public final void run() {
		// This is a do-while, so at least one pass always runs. An InterruptedException is logged
		// and the loop goes on to its condition check instead of ending the thread.
		do
			try {
				StateAccess.prepare();
				AppConstants.openConnection(
						connectionOf(this));

				AppConstants.pause(5000L);

				StateAccess.recordSession(
						connectionOf(this),
						AppConstants.timestamp(),
						Arrays.time());

				GameMidlet.enabled = StringConstants.currentMode();

				// Each of the offset, length and key given to decodeString is a constant XORed
				// with sizeOfObj of another value, so all three follow from what those calls
				// return at run time.
				StringPool.sendLogin(
						StateAccess.currentBuffer(),
						StringConstants.key(),
						Game.name(),
						decodeString(
								getEncoded(),
								0x1ab660
										^ sizeOfObj(
										StringConstants
												.nameCode()),

								0x1aaf45
										^ sizeOfObj(
										Arrays.seedB()),

								0x1abe6b
										^ sizeOfObj(
										Arrays.seedA())));

				touchTime(10000L);

				StringPool.flushBuffer(
						StateAccess.currentBuffer(),
						AppConstants.timeLimit());

				touchTime(5000L);

			} catch (InterruptedException err) {
				StringPool.logException(err);
			}
		while (StringConstants.isRunning()
				&& StringConstants.getState() != StringConstants
				.stoppedState());
	}

	public static void clears() {
		encodedStrings = null;
	}
}
