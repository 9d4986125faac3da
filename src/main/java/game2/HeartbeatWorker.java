/*
 * Runs a repeating heartbeat for one SocketSession. Each pass ticks shared state and prepares the
 * session, then waits 5 s and applies session options. It then sends a record whose extra string
 * is decoded from the static key table, waits 10 s, commits with the session's last time and waits
 * 5 s more. The loop body runs at least once and repeats while ConstantAccessors reports running
 * and the current mode differs from the stopped mode.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.GameMidlet;
import app.main2.StringDecoder;

/**
 * 心跳发送循环：发送记录 -> 等待 -> 提交，直到会话结束
 */
public final class HeartbeatWorker implements Runnable {
	private SocketSession owner;

	HeartbeatWorker(SocketSession owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		do {
			try {
				if (false) {
					throw (InterruptedException) null;
				}
				StaticAccessors.tick();
				StringDecoder.prepareSession(getOwner(this));
				StringDecoder.pause(5000L);
				StaticAccessors.applySession(getOwner(this), StringDecoder.sessionParam(),
						Config.sessionOption());
				GameMidlet.state = ConstantAccessors.currentState();
				PacketWriter out = StaticAccessors.packetWriter();
				String key = ConstantAccessors.recordKey();
				String value = FieldAccessors.recordValue();
				short[] keys = getKeys();
				int psLength = bufferSize(Config.getPs());
				// Each offset is a constant XORed with a length from bufferSize; when
				// Config.enabled() is not positive, bufferSize gives 0 and the constants pass
				// through unchanged.
				StringCrypt.sendRecord(out, key, value,
						decodeString(keys, 0x1ab660 ^ bufferSize(ConstantAccessors.getSeedA()),
						0x1aaf45 ^ bufferSize(Config.getSeedB()), 0x1abe6b ^ psLength));
				sleepFor(10000L);
				StringCrypt.commit(StaticAccessors.packetWriter(), StringDecoder.lastTime());
				sleepFor(5000L);
			} catch (InterruptedException ignore) {
				// An interrupted wait is only logged; the do-while condition still decides whether
				// another pass runs.
				StringCrypt.logError(ignore);
			}
		} while (ConstantAccessors.isRunning()
				&& ConstantAccessors.currentMode() != ConstantAccessors.stoppedMode());
	}

	/**
	 * Key table handed to decodeString through getKeys; clears sets it to null and cinitclone
	 * refills it.
	 */
	private static short[] shortData;

	static {
		Static.regClass(140);
		cinitclone();
	}

	public static void cinitclone() {
		shortData = new short[]{2264, 2247, 2271, 2247, 2270};
	}

	public static void clears() {
		shortData = null;
	}

	public static SocketSession getOwner(Object o) {
		// Yields null unless StaticAccessors.level() is positive; the argument must be a
		// HeartbeatWorker.
		return StaticAccessors.level() > 0 ? ((HeartbeatWorker) o).owner : null;
	}

	public static void sleepFor(long ms) {
		// When Config.enabled() is not positive, no sleep happens and the pass continues at once.
		if (Config.enabled() > 0)
			SocketSession.sleepQuietly(ms);
	}

	public static short[] getKeys() {
		return (StaticAccessors.level() >= 0) ? shortData : null;
	}

	public static int bufferSize(Object o) {
		return (Config.enabled() > 0) ? Config.lengthOf(o) : 0;
	}

	public static String decodeString(Object key, int i, int b, int c) {
		return (Config.enabled() > 0) ? Config.decode((short[]) key, i, b, c) : null;
	}
}
