/*
 * Holds one animated sprite's origin, kind and frame counter, and draws one cell of an image
 * strip. advance() moves the frame forward. Kind 0 steps on every call, and kinds 1 to 5 step on
 * every second call. draw() chooses the image, the cell size and the offsets by kind, then passes
 * them through drawSprite. Frame and timer are read back through static accessors before each
 * step, so advance and draw both see the counts the previous advance left.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 {

    private int originX;

    private int originY;

    private int kind;

    /**
     * Only advance changes this in the shown code, and it only ever increments it. Nothing here
     * wraps or resets the frame.
     */
    public int frame = 0;

    /**
     * Counts advance calls for kinds 1 to 5. The frame steps when the new count is even: timer 0
     * becomes 1 with no step, then 1 becomes 2 and the frame steps.
     */
    private int timer = 0;

    static {
        Static.regClass(92);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Arguments are origin x, origin y and kind, in that order. A kind outside 0 to 5 is neither
     * advanced nor drawn.
     */
    public AnimatedSprite2(int i, int i2, int i3) {
        originX = i;
        originY = i2;
        kind = i3;
    }

    /**
     * Each accessor returns the field only when its count or flag call passes its test, and
     * returns 0 otherwise. With originX gated on countA() > 0, a zero count draws the sprite at x
     * 0.
     */
    public static int originXOf(Object obj) { if (ResourceAccess.countA() > 0) { return ((AnimatedSprite2)obj).originX; } return 0; }
public static int originYOf(Object obj) { if (Display2.countAll() >= 0) { return ((AnimatedSprite2)obj).originY; } return 0; }
public static int kindOf(Object obj) { if (ResourceAccess.countA() >= 0) { return ((AnimatedSprite2)obj).kind; } return 0; }
public static int timerOf(Object obj) { if (SafeAccessors.countB() >= 0) { return ((AnimatedSprite2)obj).timer; } return 0; }

/**
 * Kinds 1 to 5 share the half-speed path, so advancing them from 0 gives frames 0, 1, 1, 2, 2
 * after calls 1 to 5. Kind 0 gives 1, 2, 3.
 */
public final void advance() {
        if (kindOf(this) == 1) {
            timer = timerOf(this)+1;
            if (timerOf(this)%2 == 0) {
                frame = Lists.frameOf(this)+1;
            }
        }
        else if (kindOf(this) == 0) {
            frame = Lists.frameOf(this)+1;
        }
        else if (kindOf(this) == 2
                || kindOf(this) == 3
                || kindOf(this) == 4
                || kindOf(this) == 5
        ) {
            timer = timerOf(this)+1;
            if (timerOf(this)%2 == 0) {
                frame = Lists.frameOf(this)+1;
            }
        }
    }

    /**
     * Cells are stacked vertically, so the source y is frame times the cell height. For example,
     * kind 1 at frame 2 reads the 20 by 20 cell at y 40. Kinds 3 and 4 shift by 3 to multiply by
     * 8. Kinds 2 to 5 are drawn 20 right and 4 down of the origin.
     */
    public final void draw(ScaledGraphics graphics) {
    if (kindOf(this) == 0) {
      drawSprite(
          graphics, 
          ValueAccessors.spriteImage0(), 
          0, 
          Lists.frameOf(this)*3, 
          3, 
          3, 
          0, 
          originXOf(this), 
          originYOf(this), 
          0);
    }
    else if (kindOf(this) == 1) {
      drawSprite(
          graphics, 
          ValueAccessors.spriteImage1(), 
          0, 
          Lists.frameOf(this)*20, 
          20, 
          20, 
          0, 
          originXOf(this), 
          originYOf(this), 
          33);
    }
    else if (kindOf(this) == 2) {
      drawSprite(
          graphics, 
          Display2.spriteImage2(), 
          0, 
          Lists.frameOf(this)*15, 
          14, 
          15, 
          0, 
          originXOf(this)+20, 
          originYOf(this)+4, 
          20);
    }
    else if (kindOf(this) == 3) {
      drawSprite(
          graphics, 
          Lists.spriteImage3(), 
          0, 
          Lists.frameOf(this)<<3, 
          8, 
          8, 
          0, 
          originXOf(this)+20, 
          originYOf(this)+4, 
          20);
    }
    else if (kindOf(this) == 4) {
      drawSprite(
          graphics, 
          ValueAccessors.spriteImage4(), 
          0, 
          Lists.frameOf(this)<<3, 
          8, 
          8, 
          0, 
          originXOf(this)+20, 
          originYOf(this)+4, 
          20);
    }
    else if (kindOf(this) == 5) {
      drawSprite(
          graphics, 
          CodecUtil.spriteImage5(), 
          0, 
          Lists.frameOf(this)*14, 
          14, 
          14, 
          0, 
          originXOf(this)+20, 
          originYOf(this)+4, 
          20);
    }
  
    }

    /**
     * Arguments go unchanged to drawRegion5, and only while ValueAccessors.stateFlag() is at most
     * 0. Otherwise nothing is drawn.
     */
    public static void drawSprite(Object g, Object image, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        if (ValueAccessors.stateFlag() <= 0) {
            ((ScaledGraphics)g).drawRegion5((Image)image,
                    i, i1, i2, i3, i4, i5, i6, i7);
        }
    }
    public static void clears() {
    }

}
