/*
 * Steps and paints a single sprite animation whose sprite sheet and timing depend on a numeric
 * state code fixed at construction. A caller is expected to call advance once per update to move
 * the frame counter and draw to paint the current frame. Fields are read back through static
 * accessors that return the stored value only while an outside guard check passes, and 0
 * otherwise.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.StringConstants;

import javax.microedition.lcdui.Image;

public final class Animator {
    private int x;
    private int y;
    private int state;
    public int frame = 0;
    private int tick = 0;

    public Animator(int x, int y, int state) {
        this.x = x;
        this.y = y;
        this.state = state;
    }

    public static void cinitclone() {
    }

    /**
     * States 1 to 5 bump tick on every call and add one to the frame only when tick becomes even,
     * so they animate at half the rate of state 0. State 0 adds one to the frame on each call, and
     * any other state leaves both untouched.
     */
    public final void advance() {
        if (getState(this) == 1) {
            this.tick = getTick(this) + 1;
            if (getTick(this) % 2 == 0) {
                this.frame = StringConstants.getFrame(this) + 1;
            }
        } else if (getState(this) == 0) {
            this.frame = StringConstants.getFrame(this) + 1;
        } else if (getState(this) == 2 || getState(this) == 3 || getState(this) == 4 || getState(this) == 5) {
            this.tick = getTick(this) + 1;
            if (getTick(this) % 2 == 0) {
                this.frame = StringConstants.getFrame(this) + 1;
            }
        }

    }

    /**
     * The source row is frame times the cell height. For example, state 3 with frame 2 reads from
     * sy = 2 << 3 = 16 in an 8x8 cell. States 2 to 5 are drawn 20 right and 4 down from the stored
     * position with anchor 20.
     */
    public final void draw(ScaledGraphics g) {
        if (getState(this) == 0) {
            drawSprite(g, StringPool.walkSheet(), 0, StringConstants.getFrame(this) * 3, 3, 3, 0, getX(this), getY(this), 0);
        } else if (getState(this) == 1) {
            drawSprite(g, StringPool.runSheet(), 0, StringConstants.getFrame(this) * 20, 20, 20, 0, getX(this), getY(this), 33);
        } else if (getState(this) == 2) {
            drawSprite(g, AppConstants.attackSheet(), 0, StringConstants.getFrame(this) * 15, 14, 15, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getState(this) == 3) {
            drawSprite(g, StringConstants.specialSheet(), 0, StringConstants.getFrame(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getState(this) == 4) {
            drawSprite(g, StringPool.hurtSheet(), 0, StringConstants.getFrame(this) << 3, 8, 8, 0, getX(this) + 20, getY(this) + 4, 20);
        } else if (getState(this) == 5) {
            drawSprite(g, StateAccess.deadSheet(), 0, StringConstants.getFrame(this) * 14, 14, 14, 0, getX(this) + 20, getY(this) + 4, 20);
        }

    }

    /**
     * Each accessor casts its argument to Animator, so any other object type throws
     * ClassCastException when the guard passes.
     */
    public static int getX(Object entity) {
        return Arrays.guardX() > 0 ? ((Animator)entity).x : 0;
    }

    public static int getY(Object entity) {
        return AppConstants.guardD() >= 0 ? ((Animator)entity).y : 0;
    }

    public static int getState(Object entity) {
        return Arrays.guardX() >= 0 ? ((Animator)entity).state : 0;
    }

    public static int getTick(Object entity) {
        return Game.guardC() >= 0 ? ((Animator)entity).tick : 0;
    }

    /**
     * Forwards to drawRegion6 only when StringPool.guardB() is at most zero; otherwise nothing is
     * drawn.
     */
    public static void drawSprite(Object graphics, Object image, int sx, int sy, int sw, int sh, int flip, int x, int y, int anchor) {
        if (StringPool.guardB() <= 0) {
            ((ScaledGraphics)graphics).drawRegion6((Image)image, sx, sy, sw, sh, flip, x, y, anchor);
        }

    }

    public static void clears() {
    }

    static {
        // Registration runs before cinitclone, on the first use of the class.
        Static.regClass(92);
        cinitclone();
    }
}
