/*
 * Keeps a list of Sprite children and drives them each update. tick() advances every child, drops
 * those that report isAnimated, and can empty the whole list for two specific code pairs. paint()
 * and paintOverlay() then draw the remaining children, in list order, with the same offset. Null
 * entries are skipped by all three loops.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;

public class ComponentList
{
    static {
        Static.regClass(108);
        cinitclone();
    }
    
    public static void cinitclone() {
    }
    
    public SynchronizedVector children;
    
    public ComponentList() {
        this.children = new SynchronizedVector();
    }
    
    /**
     * The list size is reread on every pass, so removals during the loop shorten the range. The
     * (0, 14) and (1, 0) code pairs clear all children after the tick.
     */
    public final void tick(final byte b, final int n) {
        for (int i = 0; i < StringConstants2.sizeOf(FieldAccessors.childrenOf(this)); ++i) {
            final Sprite s = (Sprite)ListUtil.getAt(FieldAccessors.childrenOf(this), i);
            if (s != null) {
                StringConstants2.tick(s);
                if (FieldAccessors.isAnimated(s)) {
                    ListUtil.removeItem(FieldAccessors.childrenOf(this), s);
                }
            }
        }
        if (b == 0 && n == 14) {
            ListUtil.clearAll(FieldAccessors.childrenOf(this));
        }
        if (b == 1 && n == 0) {
            ListUtil.clearAll(FieldAccessors.childrenOf(this));
        }
    }
    
    /**
     * Passes the offset n, n2 unchanged to each child's paint routine.
     */
    public final void paint(final ScaledGraphics scaledGraphics, final int n, final int n2) {
        for (int i = 0; i < StringConstants2.sizeOf(FieldAccessors.childrenOf(this)); ++i) {
            final Sprite s = (Sprite)ListUtil.getAt(FieldAccessors.childrenOf(this), i);
            if (s != null) {
                StringConstants.paintSprite(s, scaledGraphics, n, n2);
            }
        }
    }
    
    /**
     * Same walk as paint(), but uses each child's overlay routine, so calling it after paint()
     * layers overlays above all children.
     */
    public final void paintOverlay(final ScaledGraphics scaledGraphics, final int n, final int n2) {
        for (int i = 0; i < StringConstants2.sizeOf(FieldAccessors.childrenOf(this)); ++i) {
            final Sprite s = (Sprite)ListUtil.getAt(FieldAccessors.childrenOf(this), i);
            if (s != null) {
                StringConstants.paintOverlaySprite(s, scaledGraphics, n, n2);
            }
        }
    }
    
    public static void clears() {
    }
}
