/*
 * Advances a Card2's state on each call by looking up the table entry for its current opcode and
 * decoding that entry into a mode from 0 to 5. From the entry's base and range it sets the
 * horizontal target centerX and sometimes the vertical target alternatePosition. It also sets the
 * facing sign scale, the vertical sign divisor, animState, countdown and the frame index
 * frameIndex2. FieldAccessors.nextRandom is drawn several times per call, so the number and order
 * of draws shape every outcome. All the work sits in one try block whose catch discards any
 * exception, leaving whatever fields were already written.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

/**
 * Holds the movement and animation state that simulateInstruction rewrites; scale and divisor
 * start at 1 and are only ever set to 1 or -1 here.
 */
public final class Card2 extends Cell {
    /**
     * Vertical sign: -1 once posY rises above center + 24, and back to 1 once posY drops below
     * center minus (nextRandom % 10 + 20); for example, center 100 and posY 125 gives -1.
     */
    private int divisor = 1;
    /**
     * Horizontal target, computed as posX + offset * stride; for example, posX 40, offset 2 and
     * stride 16 give 72.
     */
    public int centerX;
    /**
     * Set to -5 when the card is flagged and reset to 0 when the position crosses an edge or mode
     * 5 switches animState to 4.
     */
    private int countdown;
    public int alternatePosition;
    private int frameIndex2;
    private int frameSize;
    /**
     * Takes the values 1, 2, 4 or 9 in this class; a later step in the same call can overwrite a
     * value set earlier.
     */
    public int animState;
    private int attackTimer;
    private static long lastStamp;
    /**
     * Stamped with FieldAccessors.currentTime whenever modes 1 to 3 switch animState to 2.
     */
    private long deadline;
    private byte frameIndex;
    public int scale = 1;

    /**
     * Nothing is done while StringCrypt.isHalted is true. Otherwise a flagged card is reset first,
     * then cards that are not active run the mode logic, so the mode logic can overwrite the reset
     * values of animState and countdown.
     */
    private void simulateInstruction() {
        try {
            if (!StringCrypt.isHalted()) {
                if (FieldAccessors.isFlagged(this)) {
                    this.animState = 1;
                    // Shifting left by 3 multiplies by 8, so a scale of 3 gives a frameSize of 24.
                    this.frameSize = (FieldAccessors.scaleOf(Config.getCardInfo(this)) << 3);
                    this.countdown = -5;
                    this.attackTimer = 0;
                }
                if (!StaticAccessors.isActive(this)) {
                    // Special or ignored cards skip the table lookup and just show frame 0.
                    if (ConstantAccessors.isSpecial(this) || Config.isIgnored(this)) {
                        this.frameIndex2 = 0;
                    } else {
                        // A decoded mode outside 0 to 5 matches no case, so that call leaves every
                        // field as it already was apart from any flagged reset.
                        switch (StringDecoder.decodeOpcode(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])) {
                            case 1:
                            case 2:
                            case 3: {
                                // The base is read once here but read again in the next condition;
                                // only a base of exactly 1 takes the random early exit.
                                final byte base = StringCrypt.getBase(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)]);
                                byte offset;
                                if (StringCrypt.getBase(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)]) == 1) {
                                    // leave the switch without updating anything else
                                    if (FieldAccessors.nextRandom() % 2 == 1) {
                                        break;
                                    }
                                    offset = base;
                                }
                                else if (base > 2) {
                                    // A base above 2 shifts by the parity; for example, base 3
                                    // with parity 5 gives offset 4.
                                    offset = (byte)(base + Config.getParity(this) % 2);
                                }
                                else {
                                    // A base of 0 or 2 (or negative) keeps the base or, on an odd
                                    // draw, uses one less.
                                    offset = base;
                                    if (FieldAccessors.nextRandom() % 2 == 1) {
                                        offset = (byte)(base - 1);
                                    }
                                }
                                this.centerX = ConstantAccessors.getPosX(this) + offset * StaticAccessors.getStride(this);
                                // The value StaticAccessors.clamp returns for 0 and the range is
                                // compared with range / 3 using integer division, so a range of 10
                                // compares against 3.
                                final int roll = StaticAccessors.clamp(0, StringCrypt.getRange(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)]));
                                if (roll == StringCrypt.getRange(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)]) / 3) {
                                    this.animState = 2;
                                    this.deadline = FieldAccessors.currentTime();
                                }
                                // Edges lie at baseline plus or minus the range; with baseline 100
                                // and range 30, posX 131 gives scale -1, posX 69 gives 1, and
                                // anything in between leaves scale unchanged.
                                if (ConstantAccessors.getPosX(this) > FieldAccessors.getBaseline(this) + StringCrypt.getRange(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])) {
                                    this.scale = -1;
                                    if (ConstantAccessors.getOpcode(this) == 168 || ConstantAccessors.getOpcode(this) == 177) {
                                        this.animState = 9;
                                        this.countdown = 0;
                                    }
                                }
                                else if (ConstantAccessors.getPosX(this) < FieldAccessors.getBaseline(this) - StringCrypt.getRange(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])) {
                                    this.scale = 1;
                                    if (ConstantAccessors.getOpcode(this) == 168 || ConstantAccessors.getOpcode(this) == 177) {
                                        this.animState = 9;
                                        this.countdown = 0;
                                    }
                                }
                                // When not locked the frame is picked at random and the method
                                // returns. Below opcode 168, frame 1 is chosen when nextRandom % 4
                                // is at most 1, which includes negative remainders, and frame 0
                                // otherwise.
                                if (!FieldAccessors.isLocked(this)) {
                                    int frameIndex2;
                                    if (ConstantAccessors.getOpcode(this) < 168) {
                                        final int nextRandom = FieldAccessors.nextRandom();
                                        int frame = 0;
                                        if (nextRandom % 4 <= 1) {
                                            frame = 1;
                                        }
                                        frameIndex2 = frame;
                                    }
                                    else {
                                        frameIndex2 = pickValue(this, FieldAccessors.nextRandom());
                                    }
                                    this.frameIndex2 = frameIndex2;
                                    return;
                                }
                                // A locked card instead takes its frame from the entry's slot
                                // array at the index getFrameOffset gives.
                                this.frameIndex2 = ConstantAccessors.getSlots(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])[getFrameOffset(this)];
                                break;
                            }
                            case 4: {
                                // Mode 4 always adds the parity to the base, with none of the
                                // random handling that modes 1 to 3 use.
                                final byte offset = (byte)(StringCrypt.getBase(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)]) + Config.getParity(this) % 2);
                                this.centerX = ConstantAccessors.getPosX(this) + offset * StaticAccessors.getStride(this);
                                // The draw passes for remainders 3 to 9, and opcodes 205 to 208
                                // never take this branch; when it passes, frameIndex becomes -1
                                // and the vertical target is posY + offset * spacing.
                                if (FieldAccessors.nextRandom() % 10 > 2 && ConstantAccessors.getOpcode(this) != 205 && ConstantAccessors.getOpcode(this) != 206 && ConstantAccessors.getOpcode(this) != 207 && ConstantAccessors.getOpcode(this) != 208) {
                                    this.frameIndex = -1;
                                    this.alternatePosition = StringDecoder.getPosY(this) + offset * getSpacing(this);
                                }
                                // Unlike modes 1 to 3, mode 4 resets countdown at either edge for
                                // every opcode, and only opcodes 179 and 175 also get animState 9.
                                if (ConstantAccessors.getPosX(this) > FieldAccessors.getBaseline(this) + StringCrypt.getRange(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])) {
                                    this.scale = -1;
                                    if (ConstantAccessors.getOpcode(this) == 179 || ConstantAccessors.getOpcode(this) == 175) {
                                        this.animState = 9;
                                    }
                                    this.countdown = 0;
                                }
                                else if (ConstantAccessors.getPosX(this) < FieldAccessors.getBaseline(this) - StringCrypt.getRange(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])) {
                                    this.scale = 1;
                                    if (ConstantAccessors.getOpcode(this) == 179 || ConstantAccessors.getOpcode(this) == 175) {
                                        this.animState = 9;
                                    }
                                    this.countdown = 0;
                                }
                                // The lower bound uses a fresh draw each call, so the bound moves
                                // between center - 20 and center - 29 for non-negative draws.
                                if (StringDecoder.getPosY(this) > Config.getCenter(this) + 24) {
                                    this.divisor = -1;
                                }
                                else if (StringDecoder.getPosY(this) < Config.getCenter(this) - (FieldAccessors.nextRandom() % 10 + 20)) {
                                    this.divisor = 1;
                                }
                                if (!FieldAccessors.isLocked(this)) {
                                    int frameIndex4;
                                    if (ConstantAccessors.getOpcode(this) < 168) {
                                        final int nextRandom2 = FieldAccessors.nextRandom();
                                        int frame = 0;
                                        if (nextRandom2 % 4 <= 1) {
                                            frame = 1;
                                        }
                                        frameIndex4 = frame;
                                    }
                                    else {
                                        frameIndex4 = pickValue(this, FieldAccessors.nextRandom());
                                    }
                                    this.frameIndex2 = frameIndex4;
                                    return;
                                }
                                this.frameIndex2 = ConstantAccessors.getSlots(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])[getFrameOffset(this)];
                                break;
                            }
                            case 5: {
                                // Mode 5 computes the same offset as mode 4, then draws twice more
                                // before any edge check.
                                final byte offset = (byte)(StringCrypt.getBase(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)]) + Config.getParity(this) % 2);
                                this.centerX = ConstantAccessors.getPosX(this) + offset * StaticAccessors.getStride(this);
                                // The target adds 0 or 1 by the parity of the draw plus parity;
                                // for example, offset 2, draw 7 and parity 4 give 2 + 11 % 2 = 3.
                                final byte targetOffset = (byte)(offset + (FieldAccessors.nextRandom() + Config.getParity(this)) % 2);
                                if (FieldAccessors.nextRandom() % 10 > 2) {
                                    this.alternatePosition = StringDecoder.getPosY(this) + targetOffset * getSpacing(this);
                                }
                                // At either edge mode 5 sets animState 2 for most opcodes, but 9
                                // for 179 and 175, and always resets countdown.
                                if (ConstantAccessors.getPosX(this) > FieldAccessors.getBaseline(this) + StringCrypt.getRange(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])) {
                                    this.scale = -1;
                                    if (ConstantAccessors.getOpcode(this) != 179 && ConstantAccessors.getOpcode(this) != 175) {
                                        this.animState = 2;
                                    }
                                    else {
                                        this.animState = 9;
                                    }
                                    this.countdown = 0;
                                }
                                else if (ConstantAccessors.getPosX(this) < FieldAccessors.getBaseline(this) - StringCrypt.getRange(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])) {
                                    this.scale = 1;
                                    if (ConstantAccessors.getOpcode(this) != 179 && ConstantAccessors.getOpcode(this) != 175) {
                                        this.animState = 2;
                                    }
                                    else {
                                        this.animState = 9;
                                    }
                                    this.countdown = 0;
                                }
                                if (StringDecoder.getPosY(this) > Config.getCenter(this) + 24) {
                                    this.divisor = -1;
                                }
                                else if (StringDecoder.getPosY(this) < Config.getCenter(this) - (FieldAccessors.nextRandom() % 10 + 20)) {
                                    this.divisor = 1;
                                }
                                // When StringCrypt.isWithin accepts posX and posY with 2, divisor
                                // is forced to -1. A draw with remainder 6 to 9 also retargets the
                                // vertical position through Config.scaleValue and sets animState
                                // 4, overriding any edge state set just above.
                                if (StringCrypt.isWithin(ConstantAccessors.getPosX(this), StringDecoder.getPosY(this), 2)) {
                                    if (FieldAccessors.nextRandom() % 10 > 5) {
                                        this.alternatePosition = Config.scaleValue(StringDecoder.getPosY(this));
                                        this.animState = 4;
                                        this.countdown = 0;
                                    }
                                    this.divisor = -1;
                                }
                                if (!FieldAccessors.isLocked(this)) {
                                    int frameIndex3;
                                    if (ConstantAccessors.getOpcode(this) < 168) {
                                        // Mode 5 chooses between frames 3 and 1 rather than
                                        // between 1 and 0.
                                        frameIndex3 = ((FieldAccessors.nextRandom() % 4 > 1) ? 3 : 1);
                                    }
                                    else {
                                        frameIndex3 = pickValue(this, FieldAccessors.nextRandom());
                                    }
                                    this.frameIndex2 = frameIndex3;
                                    return;
                                }
                                this.frameIndex2 = ConstantAccessors.getSlots(FieldAccessors.getTable()[ConstantAccessors.getOpcode(this)])[getFrameOffset(this)];
                                break;
                            }
                            case 0: {
                                // Mode 0 sets no position; only opcode 176 changes animState, and
                                // the frame always becomes 0.
                                if (ConstantAccessors.getOpcode(this) == 176) {
                                    this.animState = 9;
                                }
                                this.frameIndex2 = 0;
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {}
    }
}
