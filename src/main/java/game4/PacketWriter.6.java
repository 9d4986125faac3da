package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

/**
 * Builds and sends outgoing packets; each method picks an opcode, writes its fields in a fixed
 * order and hands the packet to this writer's channel.
 */
public final class PacketWriter {

	private static PacketWriter instance;
	private int offset;
	private int length;

	public final void sendShortText(short type, String text) {
		Packet buf = null;
		try {
			try {
				buf = new Packet((byte) 92);
				Lists.writeParam(Display2.getBuffer(buf), type);
				SafeAccessors.writeString(Display2.getBuffer(buf), text);
				ResourceAccess.send(channelOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		} finally {
			// Runs after the early return in the catch as well; buf is still null if the Packet
			// constructor threw.
			ValueAccessors.release(buf);
		}
	}

	public final void sendShortTextByte(short type, String text, byte b) {
		Packet buf = null;
		try {
			try {
				// Uses the same opcode as sendShortText, with one extra byte after the text.
				buf = new Packet((byte) 92);
				Lists.writeParam(Display2.getBuffer(buf), type);
				SafeAccessors.writeString(Display2.getBuffer(buf), text);
				CodecUtil.writeByte(Display2.getBuffer(buf), b);
				ResourceAccess.send(channelOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendFlag(boolean flag) {
		Packet buf = null;
		try {
			try {
				buf = allocPacket((byte) -76);
				Display2.setFlag(Display2.getBuffer(buf), flag);
				ResourceAccess.send(channelOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendBlocks(Item3[] blocks) {
		Packet buf = null;
		try {
			Display2.checkState(SafeAccessors.currentState());
			try {
				buf = new Packet((byte) 19);
				// Null entries are skipped and no count is written, so the packet can hold fewer
				// ids than blocks.length.
				for (int i = 0; i < blocks.length; i++) {
					if (blocks[i] != null)
						CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(blocks[i]));
				}
				ResourceAccess.send(channelOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendEmpty() {
		Packet buf = new Packet((byte) -17);
		ResourceAccess.send(channelOf(this), buf);
		ValueAccessors.release(buf);
	}

	public final void sendInt(int v) {
		Packet buf = null;
		try {
			try {
				buf = new Packet((byte) 15);
				// v goes through writeByte, the same call used for ids elsewhere.
				CodecUtil.writeByte(Display2.getBuffer(buf), v);
				ResourceAccess.send(channelOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void setPosition(int offset, int length) {
		try {
			// A packet goes out only when the offset or the length differs from the last values
			// stored, so repeating a call with the same pair sends nothing.
			if ((offset - currentOffset(this)) != 0 || (length - currentLength(this)) != 0) {
				Packet buf = new Packet((byte) 1);
				Lists.writeParam(Display2.getBuffer(buf), offset);
				Lists.writeParam(Display2.getBuffer(buf), length);
				// The fields are updated before the send, so the stored pair reflects this call
				// even if sending throws.
				this.offset = offset;
				this.length = length;
				ResourceAccess.send(channelOf(this), buf);
				ValueAccessors.release(buf);
			}
		} catch (Exception exception) {
			ValueAccessors.handleException(exception);
		}
	}

	public final void sendThreeInts(int a, int b, int c) {
		Packet buf = null;
		try {
			try {
				buf = new Packet((byte) 13);
				CodecUtil.writeByte(Display2.getBuffer(buf), a);
				CodecUtil.writeByte(Display2.getBuffer(buf), b);
				// The third field is written only when c is above 1, so for c of 0 or 1 the packet
				// holds just a and b.
				if (c > 1)
					Lists.writeParam(Display2.getBuffer(buf), c);
				ResourceAccess.send(channelOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendBlockList(Item3 anchor, Item3[] list) {
		Packet buf = null;
		try {
			Display2.checkState(SafeAccessors.currentState());
			try {
				buf = new Packet((byte) 111);
				// The anchor id always comes first, ahead of the filtered entries.
				CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(anchor));
				for (int i = 0; i < list.length; i++) {
					if (list[i] != null) {
						// only entries of kind 455, 456 or 457 are written
						if (Lists.typeOf(CodecUtil.getKind(list[i])) == 455)
							CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(list[i]));
						else if (Lists.typeOf(CodecUtil.getKind(list[i])) == 456)
							CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(list[i]));
						else if (Lists.typeOf(CodecUtil.getKind(list[i])) == 457)
							CodecUtil.writeByte(Display2.getBuffer(buf), CodecUtil.getId(list[i]));
					}
				}
				ResourceAccess.send(channelOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

	public final void sendText(String text) {
		Packet buf = new Packet((byte) -28);
		try {
			// The fixed -126 always precedes the text.
			CodecUtil.writeByte(Display2.getBuffer(buf), -126);
			SafeAccessors.writeString(Display2.getBuffer(buf), text);
		} catch (Exception exception) {
			ValueAccessors.handleException(exception);
		}
		// This send runs even when writing the fields threw, since the catch above does not
		// return.
		ResourceAccess.send(channelOf(this), buf);
	}

	public final void sendTextAndInt(String text, int b) {
		Packet buf = null;
		try {
			try {
				buf = newPacket((byte) -94);
				SafeAccessors.writeString(Display2.getBuffer(buf), text);
				CodecUtil.writeByte(Display2.getBuffer(buf), b);
				ResourceAccess.send(channelOf(this), buf);
			} catch (Exception exception) {
				ValueAccessors.handleException(exception);
				return;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		} finally {
			ValueAccessors.release(buf);
		}
	}

}
