/*
 * Opens a socket connection for a SocketClient on its own thread and sets up the client's worker
 * threads around it. run starts a watchdog thread and marks the owner connected. It then opens the
 * socket from the stored url and attaches input and output streams. Next it starts two more
 * threads built from the owner's sender and receiver, records the connect time and dispatches a
 * first packet. Every static helper takes Object arguments, casts them and acts only when a flag
 * read from another class passes its check; otherwise it returns null or does nothing.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class ConnectTask implements Runnable {

	/**
	 * The client whose fields run fills in; run reads it back through getOwner rather than
	 * directly.
	 */
	final SocketClient owner;
	/**
	 * Connection string given to Connector.open; fixed at construction.
	 */
	private final String url;

	static {
		Static.regClass(143);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
	}

	ConnectTask(SocketClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	/**
	 * Stores the thread only when getMode() is zero or more; with a negative mode the call is
	 * dropped and the owner keeps its previous value.
	 */
	public static void setTimerThread(final Object o, final Object o1) {
		if (StringConstants2.getMode() >= 0) {
			SocketClient.setTimerThread((SocketClient) o, (Thread) o1);
		}
	}

	/**
	 * Returns the owner's sender only for a strictly positive mode, else null; run wraps the
	 * result in a new Thread either way.
	 */
	public static ReaderTask getSender(final Object o) {
		ReaderTask collection = null;
		if (StringConstants2.getMode() > 0) {
			collection = SocketClient.getSender((SocketClient) o);
		}
		return collection;
	}

	public static PacketReader getReceiver(final Object o) {
		PacketReader packetReader = null;
		if (FieldAccessors2.flag() > 0) {
			packetReader = SocketClient.getReceiver((SocketClient) o);
		}
		return packetReader;
	}

	public static void setWriteThread(final Object o, final Object o1) {
		if (Console.state() > 0) {
			SocketClient.setWriteThread((SocketClient) o, (Thread) o1);
		}
	}

	/**
	 * Opens the stream only when getFlag() is positive; otherwise run assigns null to the owner's
	 * output.
	 */
	public static DataOutputStream openOutput(final Object o) throws IOException {
		DataOutputStream dataOutputStream = null;
		if (StringConstants.getFlag() > 0) {
			dataOutputStream = ((OutputConnection) o).openDataOutputStream();
		}
		return dataOutputStream;
	}

	public static Thread getKeepAliveThread(final Object o) {
		Thread thread = null;
		if (FieldAccessors.mode() < 0) {
			thread = SocketClient.getKeepAliveThreadOf((SocketClient) o);
		}
		return thread;
	}

	public static void dispatch(final Object o, final Object o1) {
		if (Console.state() >= 0) {
			SocketClient.dispatchMessage((SocketClient) o,
					(Packet) o1);
		}
	}

	public static void setConnectTime(final Object o, final long n) {
		if (StringConstants2.getMode() > 0) {
			SocketClient.setConnectTime((SocketClient) o, n);
		}
	}

	public static Thread getWriteThread(final Object o) {
		Thread thread = null;
		if (Texts.level() >= 0) {
			thread = SocketClient.getWriteThreadOf((SocketClient) o);
		}
		return thread;
	}

	public static SocketClient getOwner(final Object o) {
		SocketClient socketClient = null;
		if (Console.state() >= 0) {
			socketClient = ((ConnectTask) o).owner;
		}
		return socketClient;
	}

	public static String getUrl(final Object o) {
		String url = null;
		if (StringConstants2.getMode() >= 0) {
			url = ((ConnectTask) o).url;
		}
		return url;
	}

	public static void setKeepAliveThread(final Object o, final Object o1) {
		if (StringConstants.getFlag() > 0) {
			SocketClient.setKeepAliveThread((SocketClient) o, (Thread) o1);
		}
	}

	/**
	 * Unlike openOutput, this check passes at zero and below, so the two streams depend on
	 * different flags.
	 */
	public static DataInputStream openInput(final Object o) throws IOException {
		DataInputStream dataInputStream = null;
		if (FieldAccessors.mode() <= 0) {
			dataInputStream = ((InputConnection) o).openDataInputStream();
		}
		return dataInputStream;
	}

	/**
	 * Connector.open throws IOException if the connection cannot be made. run casts the result to
	 * SocketConnection, so a url for another kind of connection fails there with a
	 * ClassCastException that run's handler catches.
	 */
	public static Connection openConnection(final Object o) throws IOException {
		Connection connection = null;
		if (Texts.level() >= 0) {
			connection = Connector.open((String) o);
		}
		return connection;
	}

	public static Thread getTimerThread(final Object o) {
		Thread thread = null;
		if (Console.state() >= 0) {
			thread = SocketClient.getTimerThreadOf((SocketClient) o);
		}
		return thread;
	}

	@Override
	public final void run() {
		try {
			// The watchdog thread is created and started before the socket is opened, so it is
			// already running while Connector.open blocks.
			setWriteThread(getOwner(this),
					new Thread(new WatchdogTask(this)));
			StringConstants.startThread(getWriteThread(getOwner(this)));
			getOwner(this).timestamp = StringConstants.now();
			// ready and connected are raised before the socket opens. ready is lowered again at
			// the end of a successful run but stays true if an exception skips that step.
			getOwner(this).ready = true;
			getOwner(this).connected = true;
			getOwner(this).socket = (SocketConnection) openConnection(getUrl(this));
			// Both streams are opened on the connection that Console.getConnection returns for the
			// owner, not on the value just returned by openConnection.
			getOwner(this).output = openOutput(Console.getConnection(getOwner(this)));
			getOwner(this).input = openInput(Console.getConnection(getOwner(this)));
			setKeepAliveThread(getOwner(this),
					new Thread(getSender(getOwner(this))));
			setTimerThread(getOwner(this),
					new Thread(getReceiver(getOwner(this))));
			// The sender and receiver threads are started only after both streams have been
			// assigned to the owner.
			StringConstants.startThread(getKeepAliveThread(getOwner(this)));
			StringConstants.startThread(getTimerThread(getOwner(this)));
			setConnectTime(getOwner(this),
					StringConstants.now());
			// Sent to the owner only after both threads are running and the connect time is
			// recorded.
			dispatch(getOwner(this), new Packet((byte) -27));
			getOwner(this).ready = false;
			Console.finish(StringConstants2.lastError(getOwner(this)));
		} catch (Exception ex) {
			// On any failure the owner is told first, and then its last error, if one is set, is
			// logged. Nothing is rethrown, so the thread simply ends.
			Texts.reportError(getOwner(this));
			if (StringConstants2.lastError(getOwner(this)) != null) {
				FieldAccessors2.logError(StringConstants2.lastError(getOwner(this)));
			}
		}
	}

}
