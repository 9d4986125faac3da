/*
 * Card2 is a Cell that carries per-instance animation and timing state, with a few checks and
 * outputs that branch on the key from ConstantAccessors. setOperands and setSink only store
 * values, and reset restarts timing from FieldAccessors.clock(). needsPatch combines bounds
 * checks, table lookups and mode rules into one yes-or-no answer, and emitOpcode turns the key
 * into a single Config.emit call.
 */
package game2;

import app.main2.StringDecoder;
import app.main2.FieldAccessors;
import app.main2.ConstantAccessors;

public final class Card2 extends Cell {

    public final void setOperands(short operand, byte first, byte second) {
        delay = (short) operand;
        animationIndex = (byte) first;
        depth = (byte) second;
    }

    // True when the position and offset lie inside the visible range and the table has a usable entry
    public final boolean needsPatch() {
        // The offset check allows up to 30 past base plus span, while the position check stops
        // exactly at threshold plus range; any failed bound or a null table slot ends the test
        // early.
        if (!(ConstantAccessors.position(this) >= StringCrypt.threshold() && ConstantAccessors.position(this) <= StringCrypt.threshold() + StringDecoder.range()
                && StringDecoder.offset(this) >= StaticAccessors.base() && StringDecoder.offset(this) <= StaticAccessors.base() + StaticAccessors.span() + 30
                && FieldAccessors.table()[ConstantAccessors.key(this)] != null))
        	return false;
        // Extra rules apply only when flag is false: the index must fit the entry's length array
        // and point at a non-null slot, keys 175, 179 and 202 are refused in mode 8, and key 176
        // is refused for index 0 or 1.
        if (!FieldAccessors.flag(this))
            if (!(getIndex(this) < ConstantAccessors.length(FieldAccessors.table()[ConstantAccessors.key(this)]).length && ConstantAccessors.length(FieldAccessors.table()[ConstantAccessors.key(this)])[getIndex(this)] != null)) 
                return false;
            else if (ConstantAccessors.key(this) == 179 || ConstantAccessors.key(this) == 175 || ConstantAccessors.key(this) == 202) {
                if (FieldAccessors.mode(this) == 8) return false;
            } else if (ConstantAccessors.key(this) == 176) {
                if (getIndex(this) == 1) return false;
                else if (getIndex(this) == 0) return false; 
            }
        // Every case that gets this far still fails in mode 0.
        return FieldAccessors.mode(this) != 0;
    }

    public final void reset() {
        this.animFrame = 0;
        // Both branches set active to true; only a null Config.get result also sets the starting
        // state, countdown, offset and timer.
        this.startTime = FieldAccessors.clock();
        if (Config.get(this) != null) {
            this.active = true;
        } else {
            this.active = true;
            this.animFrame = 0;
            this.animState = 1;
            this.countdown = -5;
            // The negated scale is shifted left by two, so a scale of 3 gives -12.
            this.frameOffset = -StaticAccessors.scale(this) << 2;
            this.attackTimer = 0;
        }
    }

    public final void setSink(ArchiveWriter sink) {
        this.pathTarget = sink;
    }

    public final void emitOpcode() {
        // Keys 140 and 161 pass a count of 2 and the rest pass 1. Keys 164 to 167 take their
        // operand from getOperand(this), and unmatched keys emit nothing.
        if (ConstantAccessors.key(this) == 116) {
            Config.emit(84, FieldAccessors.operand(), 1);
        } else if (ConstantAccessors.key(this) == 115) {
            Config.emit(81, FieldAccessors.operand(), 1);
        } else if (ConstantAccessors.key(this) == 138) {
            Config.emit(90, FieldAccessors.operand(), 1);
        } else if (ConstantAccessors.key(this) == 139) {
            Config.emit(91, FieldAccessors.operand(), 1);
        } else if (ConstantAccessors.key(this) == 140 || ConstantAccessors.key(this) == 161) {
            Config.emit(110, FieldAccessors.operand(), 2);
        } else if (ConstantAccessors.key(this) == 141 || ConstantAccessors.key(this) == 162) {
            Config.emit(121, FieldAccessors.operand(), 1);
        } else if (ConstantAccessors.key(this) == 144 || ConstantAccessors.key(this) == 163) {
            Config.emit(121, FieldAccessors.operand(), 1);
        } else if (ConstantAccessors.key(this) == 160) {
            Config.emit(124, FieldAccessors.operand(), 1);
        } else if (ConstantAccessors.key(this) == 164 || ConstantAccessors.key(this) == 165) {
            Config.emit(126, getOperand(this), 1);
        } else if (ConstantAccessors.key(this) == 166) {
            Config.emit(103, getOperand(this), 1);
        } else if (ConstantAccessors.key(this) == 167) {
            Config.emit(105, getOperand(this), 1);
        }
    }

    private static byte[][] animationFrames;
    private static long lastStamp;


    private int countdown;
    public int animFrame;
    private short delay;
    private byte animationIndex;
    private byte depth;
    public int animState;
    
    private int frameOffset;
    private long startTime;
    private int attackTimer;

    /**
     * Assigned only through setSink.
     */
    private ArchiveWriter pathTarget;
    
    public boolean active;

}
