package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

public final class Card2 extends Cell {
    private byte direction;
    public int depth;
    private long baseOffset;
    private byte dropMode;
    private AnimationOffsets nextMove;
    private short dropItemId;
    public int state;
    public boolean finished;
    private int animFrame2;
    private int offsetX;
    private int attackDelay;
    
    private static byte[][] animFrames;
    
    private static byte[][] fallbackTable;
    
    private static long cooldownTime;

    public final void setOperands(short itemId, byte newDirection, byte mode) {
        this.dropItemId = (short)itemId;
        this.direction = (byte)newDirection;
        this.dropMode = (byte)mode;
    }

    // True when the object lies inside the visible area (with 30 extra pixels below)
    // and has a frame that may be drawn.
    public final boolean isInstructionValid() {
        boolean result = false;
        // The edges count as inside; a missing sprite set for the type also means not drawn.
        if(Resources.getX(this) < Constants.getCameraX() || Resources.getX(this) > Constants.getCameraX() + Geometry.getViewWidth() || Geometry.getY(this) < Guard.getCameraY() || Geometry.getY(this) > Guard.getCameraY() + Guard.getViewHeight() + 30 || GameState.getSpriteSets()[Resources.getType(this)] == null) {
            return result;
        }

        // Frame checks run only when skipsFrameCheck is false; then the frame index must be inside
        // the set's frame array and its entry non-null.
        if(!GameState.skipsFrameCheck(this)) {
            if(getFrame(this) >= Resources.getFrames(GameState.getSpriteSets()[Resources.getType(this)]).length || Resources.getFrames(GameState.getSpriteSets()[Resources.getType(this)])[getFrame(this)] == null) {
                return result;
            }

            // Types 179, 175 and 202 are hidden while their status is 8; type 176 is hidden on
            // frames 0 and 1.
            if(Resources.getType(this) == 179 || Resources.getType(this) == 175 || Resources.getType(this) == 202) {
                if(GameState.getStatus(this) == 8) {
                    return result;
                }
            } else if(Resources.getType(this) == 176) {
                if(getFrame(this) == 1 || getFrame(this) == 0) {
                    return result;
                }
            }
        }

        // An object that passed every check is still not drawn while its status is 0.
        if(GameState.getStatus(this) != 0) {
            result = true;
        }

        return result;
    }

    public final void reset() {
        this.depth = 0;
        this.baseOffset = GameState.currentTime();
        // Both branches set finished; only an object without a link also resets its movement
        // fields.
        if(ConfigAccess.getLink(this) != null) {
            this.finished = true;
        } else {
            this.finished = true;
            this.depth = 0;
            this.state = 1;
            this.animFrame2 = -5;
            // Unary minus binds before the shift, so this is speed times -4: speed 3 gives -12.
            this.offsetX = -Guard.getSpeed(this) << 2;
            this.attackDelay = 0;
        }
    }

    public final void setTarget(AnimationOffsets target) {
        this.nextMove = target;
    }

    public final void emitForOpcode() {
        if(Resources.getType(this) == 116) {
            ConfigAccess.emit(84, GameState.getDefaultSource(), 1);
        } else if(Resources.getType(this) == 115) {
            ConfigAccess.emit(81, GameState.getDefaultSource(), 1);
        } else if(Resources.getType(this) == 138) {
            ConfigAccess.emit(90, GameState.getDefaultSource(), 1);
        } else if(Resources.getType(this) == 139) {
            ConfigAccess.emit(91, GameState.getDefaultSource(), 1);
        } else if(Resources.getType(this) == 140 || Resources.getType(this) == 161) {
            ConfigAccess.emit(110, GameState.getDefaultSource(), 2);
        } else if(Resources.getType(this) != 141 && Resources.getType(this) != 162) {
            if(Resources.getType(this) == 144 || Resources.getType(this) == 163) {
                ConfigAccess.emit(121, GameState.getDefaultSource(), 1);
            } else if(Resources.getType(this) == 160) {
                ConfigAccess.emit(124, GameState.getDefaultSource(), 1);
            } else if(Resources.getType(this) != 164 && Resources.getType(this) != 165) {
                if(Resources.getType(this) == 166) {
                    ConfigAccess.emit(103, getSource(this), 1);
                } else if(Resources.getType(this) == 166) {
                    ConfigAccess.emit(105, getSource(this), 1);
                }
            } else {
                ConfigAccess.emit(126, getSource(this), 1);
            }
        } else {
            ConfigAccess.emit(121, GameState.getDefaultSource(), 1);
        }

    }

}
