/*
 * Holds the state of a moving, animated object and exposes it through static accessors.
 * updateMovement runs in two phases chosen by counter. In phase 0 it walks head through the frame
 * list of the bundle picked by the object's kind and direction, steers toward a parent Cell or an
 * alternate BattleUnit, and fires an action near the last frame. In phase 1 it eases toward limit
 * and target Y until within 5 units. setTarget and setGraphic reset counter and bound to 0 and set
 * animState to 3, so updateMovement's phase test next sees 0.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class Cell extends ComponentList {
    private static byte[][] codeTable;
    public static Bundle[] form;
    public boolean acted;
    private static byte[][] pathData;

    private byte direction;
    private Cell parent;
    private BattleUnit graphic;
    private BattleUnit altGraphic;
    private Tile stream;

    public int anchorY;
    public int position;

    /**
     * Facing flag: updateMovement sets 1 when this object's X is left of the guide X, otherwise 0.
     */
    public int scale = 1;
    public int animState;
    private int sequence;
    /**
     * Event or sprite id used near the end of a walk; -1 makes the event path fall back to id 59
     * and makes the sprite path skip placement.
     */
    private short cursor;
    /**
     * Selects the action taken two frames before the end of a walk: 0 fires an event, 1 places a
     * sprite, and any other value does nothing.
     */
    private byte flags;
    public int delay;

    private static long baseOffset;
    private long lastEventTime;
    private long startTime;
    private boolean hidden;
    private SynchronizedVector buffer;
    private byte level;

    private int drift = 1;
    /**
     * Current frame index within the frame list of the current sequence.
     */
    private int head;
    private int animState2;
    /**
     * Movement phase read by updateMovement: 0 walks frames toward a guide, 1 eases toward limit
     * and target Y.
     */
    private int counter;
    private int bound;
    private int marker;
    private int counter2;

    private static Target3 activeEffect;

    /**
     * Advances one pass of movement for the current phase, reading position, kind and bundle data
     * through the static accessors rather than the fields directly.
     */
    private void updateMovement() {
        if (counterOf(this) == 0) {
            int j, k;
            Cell guide;
            // 如果有關聯對象
            if (parentOf(this) != null) {
                guide = parentOf(this);
                j = StringConstants2.getX(guide);
                k = Texts.getY(guide);
            } else {
                j = 0;
                k = 0;
            }
            // An alternate BattleUnit overrides the parent's coordinates, so when both are set the
            // BattleUnit wins; with neither, the guide point is 0,0.
            if (altGraphicOf(this) != null) {
                BattleUnit target = altGraphicOf(this);
                j = Console.xOfLink(target);
                k = Texts.offsetY(target);
            }

            // 依走路方向選圖塊
            sequence = directionOf(this);
            // 如果目前位置在目標的左邊或右邊就往不同的方向
            if (StringConstants2.getX(this) < j) {
                scale = 1;
            } else {
                scale = 0;
            }

            // 根據不同的動作設定影格
            if (StringConstants.isAdvancing(this)) {
                // 依照目前影格及更新步的大小設定圖画的影格
                head = headOf(this) + 1;
                // 如果在最後影格設為第零影格并設立剛好結束走路的旗标
                if (headOf(this) >= Texts.framesOf(StringConstants.getBundles()[StringConstants2.kindOf(this)])[sequenceOf(this)].length) {
                    // With six frames, the step that brings head to 6 resets it here; because the
                    // check below runs afterwards, a two-frame sequence sees head 0 equal to 2 - 2
                    // and also fires its end-of-walk action on the wrap.
                    head = 0;
                    animState = 2;
                    parent = null;
                    altGraphic = null;
                    counter = 0;
                    bound = 0;
                }
                // 移動的旗标提早一步設為結束旗标或起始旗标
                if (headOf(this) == Texts.framesOf(StringConstants.getBundles()[StringConstants2.kindOf(this)])[sequenceOf(this)].length - 2) {
                    // 確認起始旗标
                    if (flagsOf(this) == 0) {
                        short s;
                        if (cursorOf(this) == -1) {
                            s = 59;
                        } else {
                            s = cursorOf(this);
                        }
                        // The last argument is -1 when extraFlag is 0 and 1 otherwise; placeSprite
                        // below gets the same sign rule.
                        StringConstants2.fireEvent(s, j, k, 1, FieldAccessors2.extraFlag(this) == 0 ? (byte) -1 : 1);
                    } else if (flagsOf(this) == 1) {
                        if (cursorOf(this) >= 0) {
                            FieldAccessors.placeSprite(cursorOf(this), j, k, (byte) 1, (short) -1, FieldAccessors2.extraFlag(this) == 0 ? -1 : 1);
                        }
                    }
                }

                // Indexing by direction matches sequence here, since sequence was set from
                // direction at the top of this pass.
                animState2 = Texts.framesOf(StringConstants.getBundles()[StringConstants2.kindOf(this)])[directionOf(this)][headOf(this)];
            }

            // Easing is skipped when the bundle has no entries or the object is locked.
            if (Texts.entryCount(StringConstants.getBundles()[StringConstants2.kindOf(this)]) != 0 && !StringConstants2.isLocked(this)) {// 才減速
                if (FieldAccessors2.isMoving(this) && Console.isHovering(this)) {
                    // Moves a third of the remaining gap per pass with integer division: x 30 and
                    // j 60 give 40, and a gap under 3 gives no step.
                    position = StringConstants2.getX(this) + (j - StringConstants2.getX(this)) / 3;
                }
            }
            // 角色走出螢幕左右場外的旗標設定
            if (StringConstants2.getX(this) > StringConstants.limitOf(this)
                    + FieldAccessors.spanOf(StringConstants.getBundles()[StringConstants2.kindOf(this)])) {
                counter = 1;
            }
            if (StringConstants2.getX(this) < StringConstants.limitOf(this)
                    - FieldAccessors.spanOf(StringConstants.getBundles()[StringConstants2.kindOf(this)])) {
                counter = 1;
            }
        }
        else if (counterOf(this) == 1) {
            if (Texts.entryCount(StringConstants.getBundles()[StringConstants2.kindOf(this)]) != 0 && !StringConstants2.isLocked(this)) {
                // Unlike phase 0, this easing runs only when the object is neither moving nor
                // hovering.
                if (!FieldAccessors2.isMoving(this) && !Console.isHovering(this)) {
                    // Eases a quarter of the gap per pass: x 0 and limit 100 give 25, then 43, and
                    // so on until under 5 units remain.
                    position = StringConstants2.getX(this) + (StringConstants.limitOf(this) - StringConstants2.getX(this)) * 1 / 4;
                    anchorY = Texts.getY(this) + (Console.getTargetY(this) - Texts.getY(this)) * 1 / 4;
                }
            }
            // x、y 距離都小於5的時候結束移動
            if (StringConstants2.abs(StringConstants.limitOf(this) - StringConstants2.getX(this)) < 5
                    && StringConstants2.abs(Console.getTargetY(this) - Texts.getY(this)) < 5) {
                animState = 2;
                head = 0;
                counter = 0;
                bound = 0;
            }
        }
    }






    /**
     * Each static accessor below casts the argument to Cell and returns one field, unless its
     * guard test fails, in which case it returns 0, null or false; the tested class and comparison
     * differ from one accessor to the next.
     */
    public static byte levelOf(Object instance) {
        return Texts.guard() < 0 ? 0 : ((Cell) instance).level;
    }

    public static int headOf(Object instance) {
        return (FieldAccessors2.guard() < 0) ? 0 : ((Cell) instance).head;
    }

    public static short cursorOf(Object instance) {
        return FieldAccessors.guard() > 0 ? 0 : ((Cell) instance).cursor;
    }

    public static int animState2Of(Object instance) {
        return FieldAccessors2.guard() <= 0 ? 0 : ((Cell) instance).animState2;
    }

    /**
     * Unlike the others, this and imageHeightOf cast the argument to Image and ask ScaledGraphics
     * for its size.
     */
    public static int imageWidthOf(Object instance) {
        return Texts.guard() <= 0 ? 0 : ScaledGraphics.imageWidth((Image) instance);
    }

    public static int counterOf(Object instance) {
        return FieldAccessors2.guard() <= 0 ? 0 : ((Cell) instance).counter;
    }

    public static Tile streamOf(Object instance) {
        return FieldAccessors.guard() >= 0 ? null : ((Cell) instance).stream;
    }

    public static int imageHeightOf(Object instance) {
        return StringConstants.guard() < 0 ? 0 : ScaledGraphics.imageHeight((Image) instance);
    }

    public static long lastEventTimeOf(Object instance) {
        return StringConstants2.guard() < 0 ? 0L : ((Cell) instance).lastEventTime;
    }

    public static int boundOf(Object instance) {
        return StringConstants.guard() < 0 ? 0 : ((Cell) instance).bound;
    }

    public static int markerOf(Object instance) {
        return StringConstants2.guard() <= 0 ? 0 : ((Cell) instance).marker;
    }

    public static int counter2Of(Object instance) {
        return StringConstants.guard() <= 0 ? 0 : ((Cell) instance).counter2;
    }

    public static long getBaseOffset() {
        return StringConstants2.guard() < 0 ? 0L : baseOffset;
    }

    public static SynchronizedVector bufferOf(Object instance) {
        return FieldAccessors.guard() > 0 ? null : ((Cell) instance).buffer;
    }

    public static byte directionOf(Object instance) {
        return Console.guard() <= 0 ? 0 : ((Cell) instance).direction;
    }

    public static BattleUnit altGraphicOf(Object instance) {
        return Console.guard() < 0 ? null : ((Cell) instance).altGraphic;
    }

    public static BattleUnit graphicOf(Object instance) {
        return StringConstants.guard() <= 0 ? null : ((Cell) instance).graphic;
    }

    public static boolean hiddenOf(Object instance) {
        return FieldAccessors.guard() > 0 ? false : ((Cell) instance).hidden;
    }

    /**
     * Forwards to drawRegion7 on a ScaledGraphics with the arguments in the given order, drawing
     * nothing when Console.guard() is negative.
     */
    public static void renderRegion(Object instance, Object image, int x, int y, int height, int width, int frameWidth, int frameHeight, int frameX, int frameY) {
        if (Console.guard() >= 0) {
            ((ScaledGraphics) instance).drawRegion7((Image) image, x, y, height, width, frameWidth, frameHeight, frameX, frameY);
        }
    }

    public static byte flagsOf(Object instance) {
        return Texts.guard() < 0 ? 0 : ((Cell) instance).flags;
    }

    public static int driftOf(Object instance) {
        return FieldAccessors2.guard() < 0 ? 0 : ((Cell) instance).drift;
    }

    public static int lookupTableValueOf(Object instance, int index) {
        return StringConstants.guard() < 0 ? 0 : ((Cell) instance).lookupTableValue(index);
    }

    public static byte[][] getPathData() {
        return FieldAccessors.guard() > 0 ? null : pathData;
    }

    public static int sequenceOf(Object instance) {
        return Texts.guard() <= 0 ? 0 : ((Cell) instance).sequence;
    }

    public static int slotIndexOf(Object instance, int index) {
        return FieldAccessors2.guard() <= 0 ? 0 : ((Cell) instance).getSlotIndex(index);
    }

    public static long startTimeOf(Object instance) {
        return Texts.guard() <= 0 ? 0L : ((Cell) instance).startTime;
    }

    public static byte[][] getCodeTable() {
        return Texts.guard() < 0 ? null : codeTable;
    }

    public static Cell parentOf(Object instance) {
        return Console.guard() < 0 ? null : ((Cell) instance).parent;
    }

    public static Target3 getActiveEffect() {
        return Texts.guard() <= 0 ? null : activeEffect;
    }








    /**
     * Picks a colour by rank: rank 2 and rank 3 each have their own value, and any other rank,
     * including 1 and 4, gets 0xFF0000.
     */
    public final int getColorKey() {
        if (FieldAccessors2.rankOf(this) > 1) {
            if (FieldAccessors2.rankOf(this) == 2) {
                return 0x80FF;
            }
            if (FieldAccessors2.rankOf(this) == 3) {
                return 7443811;
            }
        }
        return 0xFF0000;
    }

    /**
     * Looks up the bundle by this object's kind, the same lookup updateMovement repeats for frame
     * lists.
     */
    public final Bundle getAnimation() {
        return StringConstants.getBundles()[StringConstants2.kindOf(this)];
    }

    /**
     * Acts only when state is positive, setting marker to 4 and animState to 7; otherwise both
     * stay unchanged.
     */
    public final void startBlink() {
        if (FieldAccessors.stateOf(this) > 0) {
            marker = 4;
            animState = 7;
        }
    }

    /**
     * Stores the tile and restarts the action at sequence 1 with counter and bound cleared.
     */
    public final void setTarget(Tile target) {
        stream = target;
        counter = 0;
        bound = 0;
        animState = 3;
        sequence = 1;
    }

    /**
     * Marks the object as having acted, stores the unit and picks the starting frame from the
     * kind; sequence is reset to 0 after the frame is chosen.
     */
    public final void setGraphic(BattleUnit graphic) {
        acted = true;
        this.graphic = graphic;
        counter = 0;
        bound = 0;
        animState = 3;
        // Kinds are tested in order and the first matching branch decides head; kinds 187 and 174
        // take a slot index computed from the current type code, and unlisted kinds start at 0.
        if (StringConstants2.kindOf(this) == 209 || StringConstants2.kindOf(this) == 210) {
            head = 0;
        } else if (StringConstants2.kindOf(this) == 168 || StringConstants2.kindOf(this) == 176
                || StringConstants2.kindOf(this) == 177 || StringConstants2.kindOf(this) == 179) {
            head = 6;
        } else if (StringConstants2.kindOf(this) == 169 || StringConstants2.kindOf(this) == 171
                || StringConstants2.kindOf(this) == 172 || StringConstants2.kindOf(this) == 182) {
            head = 2;
        } else if (StringConstants2.kindOf(this) == 175) {
            head = 7;
        } else if (StringConstants2.kindOf(this) == 181 || StringConstants2.kindOf(this) == 185 || StringConstants2.kindOf(this) == 188
                ||StringConstants2.kindOf(this) == 194 || StringConstants2.kindOf(this) == 192) {
            head = 3;
        } else if (StringConstants2.kindOf(this) == 183 || StringConstants2.kindOf(this) == 170 ||StringConstants2.kindOf(this) == 193) {
            head = 4;
        } else if (StringConstants2.kindOf(this) == 187 || StringConstants2.kindOf(this) == 168 ||StringConstants2.kindOf(this) == 175 || StringConstants2.kindOf(this) == 176
                || StringConstants2.kindOf(this) == 179 || StringConstants2.kindOf(this) == 174) {
            head = slotIndexOf(this, StringConstants.typeCode());
        }else{
            head = 0;
        }
        sequence = 0;
    }

    /**
     * Sets the Cell whose position updateMovement steers toward; a walk that reaches its last
     * frame clears it again.
     */
    public final void setParent(Cell parent) {
        this.parent = parent;
    }
}
