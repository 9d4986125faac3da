/*
 * Routes key input into shared flag arrays, consumes part of that input, and paints three sprites.
 * handleKeyCode sets entries in two flag arrays. refresh later checks entries 5, 12 and 13, each
 * paired with one of the widget's sprites reached through static accessors; for each, it clears
 * the flag and the input state and releases the sprite. draw paints the same three sprites on a
 * clip that covers the whole screen.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public abstract class BaseWidget {
    public Sprite2 primaryTimer;
    public Sprite2 secondaryTimer;
    public Sprite2 tertiaryTimer;
    
    static {
        Static.regClass(129);
        cinitclone();
    }
    
    
    public static void cinitclone() {
        /* empty */
    }
    
    /**
     * Each block runs when its sprite exists and either its flag is raised or isSet reports the
     * sprite. The flag is cleared first, so the same press does not trigger the block again on the
     * next refresh. Events and caches are flushed once, after all three blocks.
     */
    public void refresh() {
        boolean bool = false;
        if (FieldAccessors2.primaryOf(this) != null)
            if ((StringConstants.flags())[5] || StringConstants.isSet(FieldAccessors2.primaryOf(this))) {
                (StringConstants.flags())[5] = bool;
                main.GameCanvas.keyPressed = bool;
                MenuLayout.selectedSlot = -1;
                main.GameCanvas.touchPressed = bool;
                // The sprite is checked again before release, so release only ever receives a
                // non-null sprite.
                if (FieldAccessors2.primaryOf(this) != null)
                    StringConstants.release(FieldAccessors2.primaryOf(this));
                MenuLayout.selectedSlot = -1;
            }
        if (StringConstants2.secondaryOf(this) != null)
            if ((StringConstants.flags())[12] || StringConstants.isSet(StringConstants2.secondaryOf(this))) {
                (StringConstants.flags())[12] = bool;
                main.GameCanvas.keyPressed = bool;
                MenuLayout.selectedSlot = -1;
                main.GameCanvas.touchPressed = bool;
                if (StringConstants2.secondaryOf(this) != null)
                    StringConstants.release(StringConstants2.secondaryOf(this));
                MenuLayout.selectedSlot = -1;
            }
        if (StringConstants.tertiaryOf(this) != null)
            if ((StringConstants.flags())[13] || StringConstants.isSet(StringConstants.tertiaryOf(this))) {
                (StringConstants.flags())[13] = bool;
                main.GameCanvas.keyPressed = bool;
                main.GameCanvas.touchPressed = bool;
                MenuLayout.selectedSlot = -1;
                if (StringConstants.tertiaryOf(this) != null)
                    StringConstants.release(StringConstants.tertiaryOf(this));
                MenuLayout.selectedSlot = -1;
            }
        FieldAccessors.flushEvents();
        FieldAccessors2.flushCaches();
    }
    
    /**
     * Two key codes map to each flag index, and that index is set in both arrays; for example, -6
     * or -21 sets entry 12 in each. refresh clears indices 5, 12 and 13 but never touches 2 or 8.
     * Codes that are not listed change nothing.
     */
    public void handleKeyCode(int i) {
        switch (i) {
            case -1:
            case -38:
                FieldAccessors2.flagArray()[2] = true;
                (StringConstants.flags())[2] = true;
                break;
            case -7:
            case -22:
                FieldAccessors2.flagArray()[13] = true;
                (StringConstants.flags())[13] = true;
                break;
            case -6:
            case -21:
                FieldAccessors2.flagArray()[12] = true;
                (StringConstants.flags())[12] = true;
                break;
            case -39:
            case -2:
                FieldAccessors2.flagArray()[8] = true;
                (StringConstants.flags())[8] = true;
                break;
            case -5:
            case 10:
                FieldAccessors2.flagArray()[5] = true;
                (StringConstants.flags())[5] = true;
                break;
        }
    }
    
    /**
     * Negates the current X and Y translation and passes the result to translateBy; for example, a
     * translation of (12, 30) becomes a call with (-12, -30). It then sets the clip to the full
     * screen from (0, 0). The sprites reach drawSprite in the order secondary, primary, tertiary.
     */
    public void draw(ScaledGraphics scaledgraphics) {
        int i = -Texts.getTranslateX(scaledgraphics);
        int i_1_ = -FieldAccessors2.getTranslateY(scaledgraphics);
        Texts.translateBy(scaledgraphics, i, i_1_);
        int i_2_ = 0;
        FieldAccessors2.setClipBounds(scaledgraphics, 0, i_2_, Texts.screenWidth(), Texts.screenHeight());
        FieldAccessors2.resetClip(scaledgraphics);
        FieldAccessors2.drawSprite(scaledgraphics, StringConstants2.secondaryOf(this), FieldAccessors2.primaryOf(this), StringConstants.tertiaryOf(this));
    }
    
    public static void clears() {
        /* empty */
    }
}
