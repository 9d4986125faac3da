/*
 * Brings a SocketClient online on its own thread. It starts an idle-closer thread, opens a socket
 * connection to the stored URL and attaches data streams. It then creates and starts worker
 * threads and sends an opening packet. The static helpers wrap casts and SocketClient accessors;
 * each acts only when its gate check passes, and otherwise returns null or does nothing. Setup
 * writes the owner's fields directly, so order matters: streams open only after the socket is
 * assigned, and the dispatch and reader threads are built only after the streams exist.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class ConnectionTask implements Runnable {
	/**
	 * Client whose socket, streams, threads and flags run() fills in.
	 */
	final SocketClient owner;
	private final String url;

	public static void cinitclone() {}
	public static void clears() {}

	/**
	 * Only stores the pair; nothing connects until run() executes.
	 */
	ConnectionTask(final SocketClient owner, final String url) {
		this.owner = owner;
		this.url = url;
	}

	public static void setReaderThread(final Object client, final Object thread) {
		if (Game.gate() >= 0) {
			SocketClient.setReaderThread((SocketClient) client, (Thread) thread);
		}
	}

	public static PacketDispatcher dispatcherOf(final Object client) {
		if (Game.gate() > 0) {
			return SocketClient.getDispatcher((SocketClient) client);
		}
		return null;
	}

	public static PacketReader readerOf(final Object client) {
		if (UiBridge.gate() > 0) {
			return SocketClient.getReader((SocketClient) client);
		}
		return null;
	}

	public static void setIdleThread(final Object client, final Object thread) {
		if (DataBridge.gate() > 0) {
			SocketClient.setIdleThread((SocketClient) client, (Thread) thread);
		}
	}

	/**
	 * Returns null instead of a stream when the gate check fails, so the owner's output field can
	 * end up null.
	 */
	public static DataOutputStream openOutput(final Object connection) throws IOException {
		if (StringConstants.gate() > 0) {
			return ((OutputConnection) connection).openDataOutputStream();
		}
		return null;
	}

	public static Thread connectThreadOf(final Object client) {
		if (GfxBridge.gate() < 0) {
			return SocketClient.getConnectThread((SocketClient) client);
		}
		return null;
	}

	public static void dispatchPacket(final Object client, final Object packet) {
		if (DataBridge.gate() >= 0) {
			SocketClient.dispatchPacket((SocketClient) client, (Packet) packet);
		}
	}

	public static void setLastActivity(final Object client, final long time) {
		if (Game.gate() > 0) {
			SocketClient.setLastActivity((SocketClient) client, time);
		}
	}

	public static Thread idleThreadOf(final Object client) {
		if (AppConstants.gate() >= 0) {
			return SocketClient.getIdleThread((SocketClient) client);
		}
		return null;
	}

	public static SocketClient ownerOf(final Object task) {
		if (DataBridge.gate() >= 0) {
			return ((ConnectionTask) task).owner;
		}
		return null;
	}

	public static String urlOf(final Object task) {
		if (Game.gate() >= 0) {
			return ((ConnectionTask) task).url;
		}
		return null;
	}

	public static void setDispatchThread(final Object client, final Object thread) {
		if (StringConstants.gate() > 0) {
			SocketClient.setDispatchThread((SocketClient) client, (Thread) thread);
		}
	}

	public static DataInputStream openInput(final Object connection) throws IOException {
		if (GfxBridge.gate() <= 0) {
			return ((InputConnection) connection).openDataInputStream();
		}
		return null;
	}

	/**
	 * Delegates to Connector.open; run() casts the result to SocketConnection, so a URL yielding
	 * another connection type throws ClassCastException and lands in run()'s catch block.
	 */
	public static Connection openConnection(final Object url) throws IOException {
		if (AppConstants.gate() >= 0) {
			return Connector.open((String) url);
		}
		return null;
	}

	public static Thread monitorThreadOf(final Object client) {
		if (DataBridge.gate() >= 0) {
			return SocketClient.getMonitorThread((SocketClient) client);
		}
		return null;
	}

	@Override
	public final void run() {
		try {
			// The idle-closer thread, wrapping this task, is created and started before anything
			// is opened, so it runs alongside the whole setup below.
			setIdleThread(ownerOf(this), new Thread(new IdleCloser(this)));
			StringConstants.start(idleThreadOf(ownerOf(this)));
			ownerOf(this).lastActivity = StringConstants.currentTime();
			// closing stays true for the whole setup and is cleared only after the opening packet
			// is dispatched; if any step throws, this method leaves it true.
			ownerOf(this).closing = true;
			ownerOf(this).connected = true;
			// Any IOException or ClassCastException from here on skips every remaining step and
			// goes straight to the catch block.
			ownerOf(this).socket = (SocketConnection) openConnection(urlOf(this));
			ownerOf(this).output = openOutput(DataBridge.socketOf(ownerOf(this)));
			ownerOf(this).input = openInput(DataBridge.socketOf(ownerOf(this)));
			// The dispatch and reader threads are only stored here; the threads started just after
			// are fetched through the connect-thread and monitor-thread getters.
			setDispatchThread(ownerOf(this), new Thread(dispatcherOf(ownerOf(this))));
			setReaderThread(ownerOf(this), new Thread(readerOf(ownerOf(this))));
			StringConstants.start(connectThreadOf(ownerOf(this)));
			StringConstants.start(monitorThreadOf(ownerOf(this)));
			// Refreshes lastActivity after the open and thread startup, which may have taken time
			// since the first stamp.
			setLastActivity(ownerOf(this), StringConstants.currentTime());
			// Sends a packet built from id -27 as the first message once streams and threads are
			// wired up.
			dispatchPacket(ownerOf(this), new Packet((byte) -27));
			ownerOf(this).closing = false;
			DataBridge.finish(Game.statusOf(ownerOf(this)));
		} catch (Exception e) {
			// The owner goes to the failure handler, then the status is reported if there is one;
			// steps already done, such as started threads, are not undone here.
			AppConstants.handleFailure(ownerOf(this));
			if (Game.statusOf(ownerOf(this)) != null) {
				UiBridge.reportStatus(Game.statusOf(ownerOf(this)));
			}
		}
	}

	static {
		Static.regClass(143);
		cinitclone();
	}
}
