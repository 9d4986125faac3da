/*
 * Background loop that forwards queued packets to its client in first-in, first-out order. Other
 * code appends with enqueue or empties the queue with clearQueue. run() polls every 10 ms while
 * the client is connected and, whenever the client reports it is sending, drains the whole queue
 * from the front.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

public final class PacketDispatcher implements Runnable {
	/**
	 * Shared between callers of enqueue or clearQueue and the thread executing run().
	 */
	private SyncVector queue;
	private SocketClient client;

	public static void cinitclone() {}
	public static void clears() {}

	public PacketDispatcher(final SocketClient client) {
		this.client = client;
		this.queue = new SyncVector();
	}

	public static SocketClient clientOf(final Object dispatcher) {
		if (UiBridge.gate() > 0) {
			return ((PacketDispatcher) dispatcher).client;
		}
		return null;
	}

	public static SyncVector queueOf(final Object dispatcher) {
		if (Game.gate() > 0) {
			return ((PacketDispatcher) dispatcher).queue;
		}
		return null;
	}

	public static void dispatchTo(final Object client, final Object packet) {
		if (GfxBridge.gate() <= 0) {
			SocketClient.dispatchPacket((SocketClient) client, (Packet) packet);
		}
	}

	public static boolean isSending(final Object client) {
		if (DataBridge.gate() > 0) {
			return SocketClient.isSending((SocketClient) client);
		}
		return false;
	}

	public final void clearQueue() {
		DataBridge.clear(queueOf(this));
	}

	public final void enqueue(final Packet packet) {
		StringConstants.add(queueOf(this), packet);
	}

	@Override
	public final void run() {
		try {
			while (DataBridge.isConnected(clientOf(this))) {
				if (isSending(clientOf(this))) {
					while (Game.size(queueOf(this)) > 0) {
						// Reads and then removes index 0, so packets leave in the order added;
						// enqueuing A then B dispatches A first.
						final Packet packet = (Packet) DataBridge.elementAt(queueOf(this), 0);
						DataBridge.removeAt(queueOf(this), 0);
						dispatchTo(clientOf(this), packet);
					}
				}
				// The pause keeps the loop from spinning; an interrupt at any point in the loop
				// ends run() without error.
				AppConstants.sleep(10L);
			}
		} catch (InterruptedException ex) {}
	}

	static {
		Static.regClass(133);
		cinitclone();
	}
}
