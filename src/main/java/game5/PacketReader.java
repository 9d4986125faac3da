/*
 * Reads framed packets from a SocketClient's input on its own thread and decrypts bytes when the
 * connection reports encryption. Each packet goes to the connection's sender, except type -27,
 * which readBody handles. readBody stores a prefix-XORed byte array on the connection as pending.
 * While body bytes arrive, the connection's received count and host text are updated. If an
 * exception occurs while the connection is still open, the socket is closed and the sender is
 * reset or closed depending on how recent its last status is.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import java.io.EOFException;
import java.io.IOException;

public final class PacketReader
	implements Runnable
{
	private static short[] encodedStrings;
	private SocketClient connection;
	
	static
	{
		Static.regClass(154);
		cinitclone();
	}

	public static void cinitclone() {
		encodedStrings = new short[]
				{
						0x96E,
						0x385,
						0x3AC
				};
	}

	PacketReader(SocketClient connection) {
		this.connection = connection;
	}

	private void readBody(Packet packet)
		throws IOException
	{
		// The count is a signed byte, so at most 127 bytes follow it in the packet data; they go
		// into a new array on the connection's pending field.
		byte i =
				Game.readByte(
						StateAccess.dataInputOf(packet));

		connectionOf(this).pending = new byte[i];

		for (int j = 0; j < i; j++)
		{
			StringConstants.pendingBytes(
					connectionOf(this))[j] =
					Game.readByte(
							StateAccess.dataInputOf(packet));
		}

		// Each byte is XORed with the one before it.
		for (int j = 0;
			 j < StringConstants.pendingBytes(connectionOf(this)).length - 1;
			 j++)
		{
			// The previous element has already been updated, so each byte ends as the XOR of all
			// original bytes up to it. For example, {1, 2, 4} becomes {1, 3, 7}: 2^1=3, then
			// 4^3=7.
			byte[] buffer;
			int next = (j + 1);
			(buffer =
					StringConstants.pendingBytes(
							connectionOf(this)))[next] =
					(byte) (buffer[next] ^
							StringConstants.pendingBytes(
									connectionOf(this))[j]);
		}

		touch(connectionOf(this));
	}

	public static void touch(Object client) {
		if (Arrays.state() < 0)
			return;

		SocketClient.touch((SocketClient) client);
	}

	public static String decodeText(Object data, int offset, int length, int key) {
		return StringConstants.stateCode() < 0 ? null : StringConstants.decodeText((short[]) data, offset, length, key);
	}

	public static long lastStatusOf(Object client) {
		return AppConstants.flag() <= 0 ? 0L : SocketClient.lastStatusOf((SocketClient) client);
	}

	public static short[] getEncoded()
	{
		return StringPool.status() <= 0 ? encodedStrings : null;
	}

	public static boolean isEncrypted(Object client) {
		return AppConstants.flag() < 0 ? false : SocketClient.isEncrypted((SocketClient) client);
	}

	public static void readPacket(Object reader, Object packet)
		throws IOException
	{
		if (AppConstants.flag() >= 0) {
			((PacketReader) reader).readBody((Packet) packet);
		}
	}

	public static String decodeString(Object data, int offset, int length, int key) {
		return StateAccess.level() <= 0 ? null : AppConstants.decodeString((short[]) data, offset, length, key);
	}

	public static byte decryptByte(Object client, byte value) {
		return StringConstants.stateCode() <= 0 ? 0 : SocketClient.decryptByte((SocketClient) client, value);
	}

	private byte readLengthByte() throws IOException {
		byte b = Game.readByte(AppConstants.inputOf(connectionOf(this)));
		return isEncrypted(connectionOf(this)) ? decryptByte(connectionOf(this), b) : b;
	}

	/**
	 * Returns null when AppConstants.flag() is negative. Every other static helper here is
	 * likewise gated on some state value.
	 */
	public static SocketClient connectionOf(Object reader)
	{
		return AppConstants.flag() >= 0 ? ((PacketReader) reader).connection : null;
	}

	public static int sizeOfObj(Object value) {
		return AppConstants.flag() <= 0 ? 0 : Arrays.sizeOf(value);
	}

	/**
	 * Reads packets from the connection while it is open and dispatches them;
	 * packets of type -27 are handled by this reader itself.
	 */
	@Override
	public final void run() {
		try {
			while (Arrays.isOpen(connectionOf(this))) {
				// Read the first byte: the packet type, or the 0xE0 marker of an extended header.
				byte bytes0 = Game.readByte(
						AppConstants.inputOf(
								connectionOf(this)));

				if (isEncrypted(connectionOf(this)))
					bytes0 = decryptByte(
							connectionOf(this), bytes0);

				byte bytes1;
				int packetLength;

				// Marker 0xE0 (-32): the real type byte follows, then a 4-byte length.
				if (bytes0 == -32) {
					// The four length bytes are combined most significant first: 00 01 02 03 gives
					// 0x00010203, which is 66051.
					bytes1 = Game.readByte(
							AppConstants.inputOf(
									connectionOf(this)));

					if (isEncrypted(connectionOf(this)))
						bytes1 = decryptByte(connectionOf(this), bytes1);

					packetLength = (int) (
							(((readLengthByte()) & 0xFF)
									<< 24)
									| (((readLengthByte()) & 0xFF)
									<< 16)
									| (((readLengthByte()) & 0xFF)
									<< 8)
									| ((readLengthByte()) & 0xFF));
				} else if (isEncrypted(connectionOf(this))) {
					// In the encrypted short form, the two bytes read here are the length, high
					// byte first, and the type stays bytes0. Both raw bytes are read before either
					// is decrypted; decrypted 0x01, 0x2C gives 300.
					bytes1 = Game.readByte(
							AppConstants.inputOf(
									connectionOf(this)));

					byte bytes3 = Game.readByte(
							AppConstants.inputOf(
									connectionOf(this)));

					packetLength = (((
							(((decryptByte(
									connectionOf(this),
									bytes1)
									& 0xFF) << 8))
									| ((decryptByte(
							connectionOf(this),
							bytes3)) & 0xFF))));
					bytes1 = bytes0;
				} else {
					packetLength =
							StringConstants.readLength(
									AppConstants.inputOf(
											connectionOf(this)));

					bytes1 = bytes0;
				}

				byte[] bytes = new byte[packetLength];
				int n = 0;
				int i1 = 0;
				// Reading stops on -1 or when the buffer is full. A return of 0 just tries again,
				// and a short read becomes an EOFException after the loop.
				while (n != -1 && i1 < packetLength) {
					n = StateAccess.readInto(
							AppConstants.inputOf(connectionOf(this)),
							bytes, i1, packetLength - i1);

					if (n <= 0)
						continue;

					i1 += n;

					SocketClient conn1 = connectionOf(this);
					conn1.bytesReceived = AppConstants.getBytesRead(conn1) + i1 + 5;

					// i4 is the received count plus the pending count. The host text shows i4/1024
					// and i4%1024/102 around two decoded strings, so 2560 gives 2 and 512/102 = 5.
					int i4 = ((AppConstants.getBytesRead(
							connectionOf(this)) +
							Arrays.pendingCount(connectionOf(this))));
					SocketClient conn2 = connectionOf(this);
					StringBuffer sb = new StringBuffer(StringConstants.formatInt(i4 / 1024));
					conn2.host = StringPool.toStringValue(
							StateAccess.appendText(
									AppConstants.withPercent(
											StateAccess.appendText(sb,
													(decodeText(
															getEncoded(),
															0x1aaac5 ^ (sizeOfObj(AppConstants.keyA())),
															0x1aab27 ^ (sizeOfObj(Arrays.seedC())),
													0x1aa2dc ^ (sizeOfObj(StringConstants.getSeed()))))),
											(i4 % 1024 / 102)),
									(decodeString(
											getEncoded(),
											0x1ac56c ^ (sizeOfObj(StateAccess.keyB())),
											0x1ab2c6 ^ (sizeOfObj(StateAccess.keyC())),
											0x1aba08 ^ (sizeOfObj(StringPool.keyIndex()))))));
				}

				if (i1 < packetLength)
					throw new EOFException();

				// The body is decrypted in place only after all of it has arrived, one byte at a
				// time in order.
				if (isEncrypted(connectionOf(this)))
					for (int i2 = 0;
						 i2 < bytes.length;
						 i2++)
						bytes[i2] = decryptByte(
								connectionOf(this),
								bytes[i2]);

				connectionOf(this).lastActivity = Game.now();
				Packet packet = new Packet(bytes1, bytes);
				// Type -27 is handled by readBody, which runs only when AppConstants.flag() is not
				// negative.
				if (StringConstants.typeOf(packet) == -27)
					readPacket(this, packet);
				else
					StringPool.dispatch(
							StringConstants.senderOf(
									connectionOf(this)), packet);
			}
		}
		catch (Exception e)
		{
			// Any exception, including an EOFException from a short body, ends the thread. Cleanup
			// happens only if the connection still counts as open.
			if (Arrays.isOpen(connectionOf(this)))
			{
				if (Arrays.socketOf(connectionOf(this)) != null)
					StringPool.closeConnection(connectionOf(this));

				if (StringConstants.senderOf(connectionOf(this)) != null)
				{
					// If more than 500 ms have passed since the last status, the sender is reset;
					// otherwise it is closed.
					if (Game.now() - lastStatusOf(
							connectionOf(this)) > 500L)
						AppConstants.resetSender(
								StringConstants.senderOf(
										connectionOf(this)));
					else
						StateAccess.closeSender(
								StringConstants.senderOf(
										connectionOf(this)));
				}
			}
		}
	}

	public static void clears() {
		encodedStrings = null;
	}
}
