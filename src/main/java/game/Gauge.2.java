package game;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public class Gauge extends AbstractTask {
	
	// encoded strings, decoded through readText / readLabel / readCode
	private static short[] shortTable;
	
	static {
		// Registration runs before the table is filled, so anything it triggers that reads
		// shortTable sees it still unset.
		Static.regClass(39);
		cinitclone();
	}

	/**
	 * Rebuilds the encoded table; clears() sets it to null, and this is the only shown way to
	 * restore it afterwards.
	 */
	public static void cinitclone() {
		shortTable = new short[] {
				0x493,0x42e,0x4b4,0x4fd,0x4be,0x4b5,0x4a8,0x4a4,0x1a1a,0x4b3,
				0xb97,0xb2a,0xbb0,0xbf9,0xbba,0xbb1,0xbac,0xba0,0x151e,0xbb7,
				0x647,0x670,0x671,0x678,0x63e,0x593,0x5a7,0x5a6,0x5bd,0x5f2,
				0x59c,0x5ba,0x5bb,0x1b15,0x5bf,0x5f2,0x584,0x1b37,0x5f2,0x5e3,
				0x5e2};
		
	}

	public Gauge() { super.reset(); }

	/**
	 * Returns null instead of the table when Display2.mode() is negative, so every decode call fed
	 * from here then receives a null array.
	 */
	public static short[] getShortTable() { return (Display2.mode() >= 0) ? shortTable : null; }

	/**
	 * Casts to AbstractTask, so passing any other object throws ClassCastException; the call is
	 * skipped when ResourceAccess.count() is negative.
	 */
	public static void placeSlot(Object o, int i0, int i1) { if (ResourceAccess.count() >= 0) ((AbstractTask)o).setSlot(i0, i1); }

	/**
	 * Uses a strict test, unlike placeSlot: a count of exactly zero skips the network refresh.
	 */
	public static void refresh(boolean b) { if (ResourceAccess.count() > 0) AbstractTask.refreshNetwork(b); }

	public static void selectAttack(Object o, int i) { if (Lists.size() >= 0) ((AbstractTask)o).chooseAttack(i); }

	/**
	 * Yields 0 rather than converting when CodecUtil.depth() is negative, which then feeds the XOR
	 * masks with their constants alone.
	 */
	public static int toInt(Object o) { return (CodecUtil.depth() >= 0) ? ResourceAccess.asInt(o) : 0; }

	public static String readText(Object o, int i0, int i1, int i2) { return (SafeAccessors.level() >= 0) ? ValueAccessors.decodeChars((short[])o, i0, i1, i2) : null; }

	/**
	 * Also uses a strict count test, so with a zero count this returns null and equalsKey is
	 * handed null as its second key.
	 */
	public static String readLabel(Object o, int i0, int i1, int i2) { return (ResourceAccess.count() > 0) ? Display2.decodeBytes((short[])o, i0, i1, i2) : null; }

	public static String readCode(Object o, int i0, int i1, int i2) { return (SafeAccessors.level() >= 0) ? ResourceAccess.decodeWith((short[])o, i0, i1, i2) : null; }

	/**
	 * Sends only when ValueAccessors.flag() is negative; otherwise the call does nothing and the
	 * caller still returns as if a command went out.
	 */
	public static void sendFull(Object o, int i0, int i1, int i2, int i3) { if (ValueAccessors.flag() < 0) ((AbstractTask)o).sendCommandFull(i0, i1, i2, i3); }

    /**
     * Acts on the unit's type and the index of its current state; each branch returns, and types
     * above 8 do nothing.
     */
    public void dispatchInstruction(Unit unit, byte argByte, byte argMode) {
        switch (ResourceAccess.typeOf(unit)) {
            case 0:
                // argMode is a signed byte used as an array index, so a negative or too-large
                // value throws ArrayIndexOutOfBoundsException.
                Table table = Lists.getTables()[argMode];
                // Stops at the first row whose first column matches the decoded key; if none
                // matches, nothing is set or flushed.
                for (int entry = 0; entry < ResourceAccess.rowsOf(table).length; entry++) {
                    String key = ResourceAccess.rowsOf(table)[entry][0];
                    short[] encoded = getShortTable();
                    int slot = toInt(ResourceAccess.currentSlot());
                    // The three decode arguments are each an int value XORed with a fixed mask
                    // before being passed on.
                    if (Lists.equalsKey(key, readLabel(encoded, toInt(Lists.getKeyOffset()) ^ 0xdc01, toInt(Display2.getSlot()) ^ 0x1ac268, slot ^ 0x1aaff9))) {
                        CodecUtil.setTile(argMode, entry, 0x0);
                        CodecUtil.flush();
                        return;
                    }
                }
                return;
            case 1:
                // Each state index sets one flag value for argMode; only index 0 also resets the
                // tile first, and an unlisted index changes nothing.
                if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x0) {
                    CodecUtil.setTile(argMode, 0x0, 0x0);
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x1);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x1) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x0);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x2) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x1);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x3) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x2);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x4) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x0);
                    CodecUtil.flush();
                }
                return;
            case 2:
                if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x0) {
                    // The cursor is reset only when the first argument exists, but the flush
                    // happens either way.
                    if (Lists.getArgs(unit)[0] != null) {
                        CodecUtil.setCursor(CodecUtil.getBuffer(), 0x0);
                    }
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x1) {
                    // A different current opcode means the command is sent and the step ends; the
                    // attack and slot are set only once the opcode already matches.
                    if (ResourceAccess.currentOp() != 0x16) {
                        sendFull(this, 0x16, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, -1);
                    placeSlot(this, 0x0, 0x1);
                }
                return;
            case 3:
                if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x0) {
                    // Blocks the calling thread for two seconds before redrawing tile 4 and
                    // filling the range.
                    Display2.pause(2000L);
                    CodecUtil.setTile(0x4, 0x0, 0x0);
                    CodecUtil.fillRange(CodecUtil.getBuffer(), 0x9, 0x0, 0x3);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x1) {
                    if (Lists.getArgs(unit)[0] != null) {
                        CodecUtil.setCursor(CodecUtil.getBuffer(), 0x0);
                    }
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x2) {
                    if (ResourceAccess.currentOp() != 0x17) {
                        sendFull(this, 0x17, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, -1);
                    placeSlot(this, 0x1, 0x1);
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x3) {
                    if (ResourceAccess.currentOp() != 0x17) {
                        sendFull(this, 0x17, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, -1);
                    placeSlot(this, 0x2, 0x1);
                }
                return;
            case 4:
                if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x0) {
                    if (ResourceAccess.currentOp() != 0x15) {
                        sendFull(this, 0x15, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, -1);
                    placeSlot(this, -0x1, 0x1);
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x1) {
                    if (ResourceAccess.currentOp() != 0x15) {
                        sendFull(this, 0x15, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, 0xd1);
                    placeSlot(this, 0x3, 0x1);
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x2) {
                    if (ResourceAccess.currentOp() != 0x17) {
                        sendFull(this, 0x17, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, 0xd2);
                    placeSlot(this, 0x4, 0x1);
                }
                return;
            case 5:
                if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x0) {
                    if (ResourceAccess.currentOp() != 0x14) {
                        sendFull(this, 0x14, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, -1);
                    placeSlot(this, 0x3, 0x1);
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x1) {
                    if (ResourceAccess.currentOp() != 0x14) {
                        sendFull(this, 0x14, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, 0xd3);
                    placeSlot(this, 0x36, 0x1);
                }
                return;
            case 6:
                if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x0) {
                    if (ResourceAccess.currentOp() != 0x1a) {
                        sendFull(this, 0x1a, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, -1);
                    placeSlot(this, -0x1, 0x1);
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x1) {
                    // These states send with -2 as the second argument rather than -1 and skip the
                    // opcode check, then block for half a second.
                    super.sendCommandFull(0x2, -2, -1, -1);
                    Display2.pause(500L);
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x2) {
                    super.sendCommandFull(0x47, -2, -1, -1);
                    Display2.pause(500L);
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x3) {
                    super.sendCommandFull(0x1a, -2, -1, -1);
                    Display2.pause(500L);
                }
                return;
            case 7:
                if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x0) {
                    if (ResourceAccess.currentOp() != 0x47) {
                        sendFull(this, 0x47, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, -1);
                    placeSlot(this, -0x1, 0x1);
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x1) {
                    // Sends the caller-supplied opcode before resetting the tile and flag for
                    // argMode.
                    super.sendCommandFull(argByte, -2, -1, -1);
                    CodecUtil.setTile(argMode, 0x0, 0x0);
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x1);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x2) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x0);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x3) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x1);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x4) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x1);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x5) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x2);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x6) {
                    CodecUtil.setTile(argMode, 0x0, 0x0);
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x2);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x7) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x0);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x8) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x2);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x9) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x2);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0xa) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x1);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0xb) {
                    CodecUtil.setTile(argMode, 0x0, 0x0);
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x0);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0xc) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x1);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0xd) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x2);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0xe) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x2);
                    CodecUtil.flush();
                } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0xf) {
                    ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x1);
                    CodecUtil.flush();
                }
                return;
            case 8:
                // Only state 0 waits for opcode match; every other state sends argByte, selects
                // argMode, and searches its table.
                if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) == 0x0) {
                    if (ResourceAccess.currentOp() != 0x1a) {
                        sendFull(this, 0x1a, -1, -1, -1);
                        return;
                    }
                    selectAttack(this, -1);
                    placeSlot(this, -0x1, 0x1);
                    return;
                }
                super.sendCommandFull(argByte, -2, -1, -1);
                SafeAccessors.select(argMode);
                Table dbTable = Lists.getTables()[argMode];
                for (int i = 0; i < ResourceAccess.rowsOf(dbTable).length; i++) {
                    String key = ResourceAccess.rowsOf(dbTable)[i][0];
                    short[] encoded = getShortTable();
                    int slot = toInt(SafeAccessors.nextSlot());
                    if (Lists.equalsKey(key, readCode(encoded, toInt(Lists.getRowOffset()) ^ 0x1ab62c, toInt(ResourceAccess.getColOffset()) ^ 0x1ac254, slot ^ 0x1aa063))) {
                        CodecUtil.setTile(argMode, i, 0x0);
                        CodecUtil.flush();
                        // After a match the tile is flushed and the thread then blocks for one
                        // second before returning.
                        Display2.pause(1000L);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Any type from 9 upward counts, which is also every type the dispatch switch ignores.
     */
    public boolean isJumpOpcode(Unit unit) {
        return ResourceAccess.typeOf(unit) >= 0x9;
    }

    @Override
    public final void updateFrame() {
        Unit unit = SafeAccessors.currentUnit();
        // When the unit can act, a decoded message is shown and the state is cleared before
        // advancing, so the next call starts from a null state.
        if (ValueAccessors.canAct(this, unit)) {
            short[] encoded = getShortTable();
            int slot = toInt(Lists.getSlotIndex());
            Display2.show(readText(encoded, toInt(ResourceAccess.getPrefix()) ^ 0x1abe51, toInt(ValueAccessors.getSuffixKey()) ^ 0x1aaf5e, slot ^ 0x1ab079));
            ValueAccessors.clearState();
            ValueAccessors.advance();
            return;
        }
        byte opcode = ResourceAccess.nextOp();
        byte argMode = SafeAccessors.nextArg();
        // A depth of zero or less only refreshes without reconnect and stops here, even though an
        // opcode and argument were already consumed.
        if (ResourceAccess.depthOf(SafeAccessors.currentUnit()) <= 0) {
            refresh(false);
            return;
        }
        // Null state and last-path state share the same handling: send the opcode if it differs,
        // else reset tile and flag and mark currentIndex as -1.
        if (ValueAccessors.getState(unit) == null) {
            if (ResourceAccess.currentOp() != opcode) {
                super.sendCommandFull(opcode, -2, -1, -1);
                return;
            }
            CodecUtil.setTile(argMode, 0x0, 0x0);
            ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x0);
            CodecUtil.flush();
            this.currentIndex = -1;
            return;
        } else if (SafeAccessors.getIndex(ValueAccessors.getState(unit)) >= Lists.getPathsFor(ValueAccessors.getState(unit)).length - 1) {
            if (ResourceAccess.currentOp() != opcode) {
                super.sendCommandFull(opcode, -2, -1, -1);
                return;
            }
            CodecUtil.setTile(argMode, 0x0, 0x0);
            ResourceAccess.assignFlag(CodecUtil.getBuffer(), argMode, 0x0);
            CodecUtil.flush();
            this.currentIndex = -1;
            return;
        } else {
            Display2.processCommand(this, unit, opcode, argMode);
            return;
        }
    }

    @Override
    public String toString() {
        short[] encoded = getShortTable();
        int slotCount = toInt(ResourceAccess.getSlotCount());
        // The result depends on the table; with a null table it is whatever readCode makes of a
        // null array.
        return readCode(encoded, toInt(ResourceAccess.getOpcodeName()) ^ 0x1aaf25, toInt(ValueAccessors.getSuffix()) ^ 0x1aa775, slotCount ^ 0x1abff0);
    }
	
	/**
	 * After this, decode calls get a null table until cinitclone() is called again.
	 */
	public static void clears() {
		shortTable = null;
	}
}
