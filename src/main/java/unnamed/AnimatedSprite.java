/*
 * Holds one animated effect at a fixed position and draws it from a strip of equal frames stacked
 * vertically. The type, set at construction, chooses the tick rate in advance() and the image,
 * cell size, offset and last drawRegion7 value in paint(). The static accessors read a field only
 * while an external flag condition holds and otherwise return 0, so the type dispatch in both
 * methods depends on those flags. The frame index comes from StringConstants2.getStep rather than
 * from a local counter.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class AnimatedSprite
{
    static {
        Static.regClass(92);
        cinitclone();
    }
    
    public static void cinitclone() {}
    
    private int x;
    private int y;
    private int type;
    public int frame;
    /**
     * Counts calls to advance() for types 1 to 5, so that their frame changes only on even counts.
     */
    private int frameTick;
    
    public AnimatedSprite(final int x, final int y, final int type) {
        this.frame = 0;
        this.frameTick = 0;
        this.x = x;
        this.y = y;
        this.type = type;
    }
    
    /**
     * Type 0 takes a new frame on every call, while types 1 to 5 take one on every second call: a
     * tick count of 1 leaves frame unchanged and 2 updates it. Any other type does nothing.
     */
    public final void advance() {
        if (typeOf(this) == 1) {
            this.frameTick = frameTickOf(this) + 1;
            if (frameTickOf(this) % 2 == 0) {
                this.frame = StringConstants2.getStep(this) + 1;
            }
        }
        else if (typeOf(this) == 0) {
            this.frame = StringConstants2.getStep(this) + 1;
        }
        else if (typeOf(this) == 2 || typeOf(this) == 3 || typeOf(this) == 4 || typeOf(this) == 5) {
            this.frameTick = frameTickOf(this) + 1;
            if (frameTickOf(this) % 2 == 0) {
                this.frame = StringConstants2.getStep(this) + 1;
            }
        }
    }
    
    public static int xOf(final Object o) {
        if (ListUtil.flagG() > 0) {
            return ((AnimatedSprite)o).x;
        }
        return 0;
    }
    
    public static int typeOf(final Object o) {
        if (ListUtil.flagG() >= 0) {
            return ((AnimatedSprite)o).type;
        }
        return 0;
    }
    
    public static int frameTickOf(final Object o) {
        if (StringConstants.flagE() >= 0) {
            return ((AnimatedSprite)o).frameTick;
        }
        return 0;
    }
    
    /**
     * Each type reads a cell at column 0 whose row offset is getStep times the cell height. For
     * type 1 with step 2 that gives 40 for a 20 by 20 cell. Types 2 to 5 are drawn 20 right and 4
     * down from (x, y). Any other type draws nothing.
     */
    public final void paint(final ScaledGraphics scaledGraphics) {
        if (typeOf(this) == 0) {
            drawFrame(scaledGraphics, FieldAccessors.typeImage0(), 0, 3 * StringConstants2.getStep(this), 3, 3, 0, xOf(this), yOf(this), 0);
        }
        else if (typeOf(this) == 1) {
            drawFrame(scaledGraphics, FieldAccessors.typeImage1(), 0, 20 * StringConstants2.getStep(this), 20, 20, 0, xOf(this), yOf(this), 33);
        }
        else if (typeOf(this) == 2) {
            drawFrame(scaledGraphics, Texts.typeImage2(), 0, 15 * StringConstants2.getStep(this), 14, 15, 0, xOf(this) + 20, yOf(this) + 4, 20);
        }
        else if (typeOf(this) == 3) {
            // The shift by 3 is step times 8, matching the 8-pixel cell.
            drawFrame(scaledGraphics, StringConstants2.typeImage3(), 0, StringConstants2.getStep(this) << 3, 8, 8, 0, xOf(this) + 20, yOf(this) + 4, 20);
        }
        else if (typeOf(this) == 4) {
            drawFrame(scaledGraphics, FieldAccessors.typeImage4(), 0, StringConstants2.getStep(this) << 3, 8, 8, 0, xOf(this) + 20, yOf(this) + 4, 20);
        }
        else if (typeOf(this) == 5) {
            drawFrame(scaledGraphics, FieldAccessors2.typeImage5(), 0, 14 * StringConstants2.getStep(this), 14, 14, 0, xOf(this) + 20, yOf(this) + 4, 20);
        }
    }
    
    public static int yOf(final Object o) {
        if (Texts.flagB() >= 0) {
            return ((AnimatedSprite)o).y;
        }
        return 0;
    }
    
    /**
     * Forwards every argument unchanged to drawRegion7, but only while FieldAccessors.flagC() is
     * at most 0. Otherwise nothing is drawn.
     */
    public static void drawFrame(final Object o, final Object o2, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        if (FieldAccessors.flagC() <= 0) {
            ((ScaledGraphics)o).drawRegion7((Image)o2, n, n2, n3, n4, n5, n6, n7, n8);
        }
    }
    
    public static void clears() {
    }
}
