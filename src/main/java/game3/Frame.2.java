package game3;

import app.main3.GameState;
import app.main3.Geometry;
import game3.main.Resources;

import javax.microedition.lcdui.Image;

public final class Frame extends SpriteList {

    private static Hitbox cache;

    public static SpriteKind[] frames;

    private static byte[][] animFrames;

    private static long cooldownTime;

    private static byte[][] codeTables;

    public boolean alive;

    public int state;

    private AnimationOffsets currentMove;

    private byte animFrame;

    private SyncVector effect;

    private int collisionType;

    public int count;

    private byte dropMode;

    private int animFrame2;

    public int scale = 1;

    public int centerX;

    private short dropItemId;

    private Reader hitBox;

    private int animCounter;

    private long startTime;

    private AnimationOffsets nextMove;

    private int offsetX;

    private int attackDelay;

    private byte direction;

    private boolean boss;

    private int frameIndex2;

    private int animMode;

    private Frame parent;

    public int level;

    private int drift = 1;

    private long baseOffset;

    public final int tintColor() {
        // States 1 and below, and any state above 3, share the same colour value.
        if (Buffers.getState(this) <= 1) {
            return 16711680;
        } else if (Buffers.getState(this) == 2) {
            return 33023;
        } else {
            return Buffers.getState(this) == 3 ? 7443811 : 16711680;
        }
    }

    public final SpriteKind currentFrame() {
        // A kind index outside the kinds array throws ArrayIndexOutOfBoundsException.
        return GameState.getKinds()[Resources.getKindIndex(this)];
    }

    public final void startDying() {
        // Has no effect unless the step is positive, so a frame at step 0 never enters state 7.
        if (Fields.getStep(this) > 0) {
            this.frameIndex2 = 4;
            this.state = 7;
        }

    }

    /**
     * Enters state 3 with animMode 1 and resets both animation flags. alive and animCounter are
     * left as they were.
     */
    public final void setPose(Reader pose) {
        this.hitBox = pose;
        this.animFrame2 = 0;
        this.offsetX = 0;
        this.state = 3;
        this.animMode = 1;
    }

    public final void setMove(AnimationOffsets move) {
        // Unlike setPose, this marks the frame alive and picks a starting animCounter for its
        // kind.
        this.alive = true;
        this.currentMove = move;
        this.animFrame2 = 0;
        this.offsetX = 0;
        this.state = 3;
        // Kinds 209 and 210 get 0 here before any other kind check runs.
        if (Resources.getKindIndex(this) != 209 && Resources.getKindIndex(this) != 210) {
            if (Resources.getKindIndex(this) != 168 && Resources.getKindIndex(this) != 176 && Resources.getKindIndex(this) != 177 && Resources.getKindIndex(this) != 179) {
                if (Resources.getKindIndex(this) != 169 && Resources.getKindIndex(this) != 171 && Resources.getKindIndex(this) != 172 && Resources.getKindIndex(this) != 182) {
                    if (Resources.getKindIndex(this) == 175) {
                        this.animCounter = 7;
                    } else if (Resources.getKindIndex(this) != 181 && Resources.getKindIndex(this) != 185 && Resources.getKindIndex(this) != 188 && Resources.getKindIndex(this) != 194
                            && Resources.getKindIndex(this) != 192) {
                        if (Resources.getKindIndex(this) != 183 && Resources.getKindIndex(this) != 170 && Resources.getKindIndex(this) != 193) {
                            // Kinds 168, 175, 176 and 179 are already taken by the branches above,
                            // so only 187 and 174 get their counter from mapFrameOf.
                            if (Resources.getKindIndex(this) != 187 && Resources.getKindIndex(this) != 168 && Resources.getKindIndex(this) != 175 && Resources.getKindIndex(this) != 176 && Resources.getKindIndex(this) != 179 && Resources.getKindIndex(this) != 174) {
                                this.animCounter = 0;
                            } else {
                                this.animCounter = Frame.mapFrameOf(this, GameState.getBonusLevel());
                            }
                        } else {
                            this.animCounter = 4;
                        }
                    } else {
                        this.animCounter = 3;
                    }
                } else {
                    this.animCounter = 2;
                }
            } else {
                this.animCounter = 6;
            }
        } else {
            this.animCounter = 0;
        }

        this.animMode = 0;
    }

    public final void setParent(Frame parent) {
        this.parent = parent;
    }

    /**
     * animFlag 0 plays the move toward a target. animFlag 1 eases toward (topY, endY) until it
     * settles and returns to state 2.
     */
    private void updateState2() {
        if (Frame.getAnimFlag(this) == 0) {
            int targetX2;
            int targetY;
            // The parent's position is the default target, or (0, 0) with no parent. A pending
            // nextMove overrides either.
            if (Frame.getParent(this) != null) {
                targetX2 = Resources.getX(Frame.getParent(this));
                targetY = Geometry.getBaseY(Frame.getParent(this));
            } else {
                targetX2 = 0;
                targetY = 0;
            }

            if (Frame.getNextMove(this) != null) {
                targetX2 = ListUtil.getNumRows(Frame.getNextMove(this));
                targetY = Geometry.getTargetY(Frame.getNextMove(this));
            }

            this.animMode = Frame.getDirection(this);
            // scale is 1 when the target lies to the right, otherwise 0.
            this.scale = Resources.getX(this) < targetX2 ? 1 : 0;
            if (GameState.isActive(this)) {
                this.animCounter = Frame.getAnimCounter(this) + 1;
                // When the counter runs past its row, the move ends. State goes back to 2, and the
                // parent and nextMove links are dropped.
                if (Frame.getAnimCounter(this) >= Geometry.getFrameRows(GameState.getKinds()[Resources.getKindIndex(this)])[Frame.getAnimMode(this)].length) {
                    this.animCounter = 0;
                    this.state = 2;
                    this.parent = null;
                    this.nextMove = null;
                    this.animFrame2 = 0;
                    this.offsetX = 0;
                }

                // The drop fires on the second-to-last frame of the row. With 8 frames it fires at
                // counter 6.
                if (Frame.getAnimCounter(this) == Geometry.getFrameRows(GameState.getKinds()[Resources.getKindIndex(this)])[Frame.getAnimMode(this)].length - 2) {
                    if (Frame.getDropMode(this) == 0) {
                        // A dropItemId of -1 falls back to the default action id. Facing 0 sends
                        // it in the -1 direction.
                        Resources.applyAction(Frame.getDropItemId(this) == -1 ? 59 : Frame.getDropItemId(this), targetX2, targetY, 1, (byte) (Buffers.getFacing(this) == 0 ? -1 : 1));
                    } else if (Frame.getDropMode(this) == 1 && Frame.getDropItemId(this) >= 0) {
                        Fields.applyAction(Frame.getDropItemId(this), targetX2, targetY, (byte) 1, (short) -1, Buffers.getFacing(this) == 0 ? -1 : 1);
                    }
                }

                // animMode was set from direction above, so this reads the same row that the
                // length check used.
                this.collisionType = Geometry.getFrameRows(GameState.getKinds()[Resources.getKindIndex(this)])[Frame.getDirection(this)][Frame.getAnimCounter(this)];
            }

            if (Geometry.getFrameCount(GameState.getKinds()[Resources.getKindIndex(this)]) != 0 && !Resources.isLocked(this) && Buffers.isPaused(this) && ListUtil.isMoving(this)) {
                // Moves a third of the way toward the target. With x=30 and target=60, centerX
                // becomes 40. Integer division truncates.
                this.centerX = Resources.getX(this) + (targetX2 - Resources.getX(this)) / 3;
            }

            // Leaving the band of topY plus or minus the kind's extent switches to animFlag 1 on a
            // later update.
            if (Resources.getX(this) > GameState.getTopY(this) + Fields.getExtent(GameState.getKinds()[Resources.getKindIndex(this)])) {
                this.animFrame2 = 1;
            }

            if (Resources.getX(this) < GameState.getTopY(this) - Fields.getExtent(GameState.getKinds()[Resources.getKindIndex(this)])) {
                this.animFrame2 = 1;
            }
        } else if (Frame.getAnimFlag(this) == 1) {
            if (Geometry.getFrameCount(GameState.getKinds()[Resources.getKindIndex(this)]) != 0 && !Resources.isLocked(this) && !Buffers.isPaused(this) && !ListUtil.isMoving(this)) {
                // Eases a quarter of the way toward (topY, endY). With x=0 and topY=40, centerX
                // becomes 10.
                this.centerX = Resources.getX(this) + (GameState.getTopY(this) - Resources.getX(this)) / 4;
                this.level = Geometry.getBaseY(this) + (ListUtil.getEndY(this) - Geometry.getBaseY(this)) / 4;
            }

            // Settles only when both axes are strictly within 5 units, then resets the counters
            // and the animation flag.
            if (Resources.abs(GameState.getTopY(this) - Resources.getX(this)) < 5 && Resources.abs(ListUtil.getEndY(this) - Geometry.getBaseY(this)) < 5) {
                this.state = 2;
                this.animCounter = 0;
                this.animFrame2 = 0;
                this.offsetX = 0;
            }
        }

    }

    /**
     * Each getter below returns the field only when its guard check holds. Otherwise callers get
     * 0, false or null instead.
     */
    public static byte getAnimFrame(Object object) {
        return Geometry.counterA() >= 0 ? ((Frame) object).animFrame : 0;
    }

    public static int getAnimCounter(Object object) {
        return Buffers.signB() >= 0 ? ((Frame) object).animCounter : 0;
    }

    public static short getDropItemId(Object object) {
        return Fields.signA() <= 0 ? ((Frame) object).dropItemId : 0;
    }

    public static int getCollisionType(Object object) {
        return Buffers.signB() > 0 ? ((Frame) object).collisionType : 0;
    }

    /**
     * The argument must be an Image, or the cast throws ClassCastException.
     */
    public static int getImageWidth(Object object) {
        return Geometry.counterA() > 0 ? Painter.getImageWidth((Image) object) : 0;
    }

    public static int getAnimFlag(Object object) {
        return Buffers.signB() > 0 ? ((Frame) object).animFrame2 : 0;
    }

    public static Reader getHitBox(Object object) {
        return Fields.signA() < 0 ? ((Frame) object).hitBox : null;
    }

    public static int getImageHeight(Object object) {
        return GameState.counterC() >= 0 ? Painter.getImageHeight((Image) object) : 0;
    }

    public static long getStartTime(Object object) {
        return Resources.counterB() >= 0 ? ((Frame) object).startTime : 0L;
    }

    public static int getOffsetX(Object object) {
        return GameState.counterC() >= 0 ? ((Frame) object).offsetX : 0;
    }

    public static int getFrameIndex2(Object object) {
        return Resources.counterB() > 0 ? ((Frame) object).frameIndex2 : 0;
    }

    public static int getAttackDelay(Object object) {
        return GameState.counterC() > 0 ? ((Frame) object).attackDelay : 0;
    }

    public static long getCooldownTime() {
        return Resources.counterB() >= 0 ? Frame.cooldownTime : 0L;
    }

    public static SyncVector getEffect(Object object) {
        return Fields.signA() <= 0 ? ((Frame) object).effect : null;
    }

    public static byte getDirection(Object object) {
        return ListUtil.signC() > 0 ? ((Frame) object).direction : 0;
    }

    public static AnimationOffsets getNextMove(Object object) {
        return ListUtil.signC() >= 0 ? ((Frame) object).nextMove : null;
    }

    public static AnimationOffsets getCurrentMove(Object object) {
        return GameState.counterC() > 0 ? ((Frame) object).currentMove : null;
    }

    public static boolean isBoss(Object object) {
        return Fields.signA() <= 0 ? ((Frame) object).boss : false;
    }

    public static void drawRegion(Object object, Object InPainter, int int0, int int1, int int2, int int3, int int4, int int5, int int6, int int7) {
        // Draws nothing when the check fails.
        if (ListUtil.signC() >= 0) {
            ((Painter) object).drawRegion4((Image) InPainter, int0, int1, int2, int3, int4, int5, int6, int7);
        }

    }

    public static byte getDropMode(Object object) {
        return Geometry.counterA() >= 0 ? ((Frame) object).dropMode : 0;
    }

    public static int getDrift(Object object) {
        return Buffers.signB() >= 0 ? ((Frame) object).drift : 0;
    }

    public static int getTileOf(Object object, int int0) {
        return GameState.counterC() >= 0 ? ((Frame) object).getTile(int0) : 0;
    }

    public static byte[][] getCodeTables() {
        return Fields.signA() <= 0 ? Frame.codeTables : null;
    }

    public static int getAnimMode(Object object) {
        return Geometry.counterA() > 0 ? ((Frame) object).animMode : 0;
    }

    public static int mapFrameOf(Object object, int int0) {
        return Buffers.signB() > 0 ? ((Frame) object).mapFrame(int0) : 0;
    }

    public static long getBaseOffset(Object object) {
        return Geometry.counterA() > 0 ? ((Frame) object).baseOffset : 0L;
    }

    public static byte[][] getAnimFrames() {
        return Geometry.counterA() >= 0 ? Frame.animFrames : null;
    }

    public static Frame getParent(Object object) {
        return ListUtil.signC() >= 0 ? ((Frame) object).parent : null;
    }

    public static Hitbox getCache() {
        return Geometry.counterA() > 0 ? Frame.cache : null;
    }
}
