/*
 * Abstract screen base that turns raw key codes into flag entries and, on each refresh, uses those
 * flags to close up to three widgets reached through accessors: hint, overlay and cursor. onKey
 * writes a flag into both the pending and the current flag array. refresh later clears the current
 * entry, resets dragging, focus and the redraw request, closes the matching widget and then
 * flushes shared caches. draw moves the graphics origin back to zero, paints the backdrop over the
 * full screen and then the three widgets.
 */
package game2;

import app.main2.FieldAccessors;
import app.main2.StringDecoder;
import app.main2.ConstantAccessors;
import app.main2.GameCanvas;

/* Base screen with three buttons, bound to the fire key (flag 5)
 * and the two soft keys (flags 12 and 13). */
public abstract class BaseScreen {
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;

    static {
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /** Acts on a button whose key flag is set or that is set itself, then resets drag and focus state. */
    public void refresh() {
        // Either flag 5 or the widget's own set state triggers this; the null test comes first, so
        // a missing widget is never tested or closed.
        if ((StaticAccessors.getHint(this) != null) && (FieldAccessors.getFlags()[5] || (FieldAccessors.isSet(StaticAccessors.getHint(this))))) {
            // Clearing the flag before acting keeps the same press from firing again on the next
            // refresh.
            FieldAccessors.getFlags()[5] = false;
            GameCanvas.dragging = false;
            MenuScreen3.focusIndex = -1;
            GameCanvas.redrawPending = false;
            if (StaticAccessors.getHint(this) != null)
                FieldAccessors.closeWidget(StaticAccessors.getHint(this));
            MenuScreen3.focusIndex = -1;
        }
        // Same steps for flag 12 and the overlay widget; the three blocks are independent, so one
        // refresh can close all three widgets.
        if ((ConstantAccessors.getOverlay(this) != null) && (FieldAccessors.getFlags()[12] || (FieldAccessors.isSet(ConstantAccessors.getOverlay(this))))) {
            FieldAccessors.getFlags()[12] = false;
            GameCanvas.dragging = false;
            MenuScreen3.focusIndex = -1;
            GameCanvas.redrawPending = false;
            if (ConstantAccessors.getOverlay(this) != null)
                FieldAccessors.closeWidget(ConstantAccessors.getOverlay(this));
            MenuScreen3.focusIndex = -1;
        }
        if ((FieldAccessors.getCursor(this) != null) && (FieldAccessors.getFlags()[13] || (FieldAccessors.isSet(FieldAccessors.getCursor(this))))) {
            FieldAccessors.getFlags()[13] = false;
            GameCanvas.dragging = false;
            GameCanvas.redrawPending = false;
            MenuScreen3.focusIndex = -1;
            if (FieldAccessors.getCursor(this) != null)
                FieldAccessors.closeWidget(FieldAccessors.getCursor(this));
            MenuScreen3.focusIndex = -1;
        }
        // These flushes run on every refresh, whether or not any widget was closed.
        StringCrypt.flush();
        StaticAccessors.clearCache();
    }

    /** Maps a key code to its pending and current key flag. */
    public void onKey(int i) {
        // Each case pair maps two codes to one index, e.g. -5 or 10 sets index 5 in both arrays;
        // any other code leaves every flag unchanged. Indexes 2 and 8 are set here but not read by
        // refresh.
        switch (i) {
            case -1:
            case -38:
                StaticAccessors.getPendingFlags()[2] = true;
                FieldAccessors.getFlags()[2] = true;
                break;

            case -5:
            case 10:
                StaticAccessors.getPendingFlags()[5] = true;
                FieldAccessors.getFlags()[5] = true;
                break;

            case -6:
            case -21:
                StaticAccessors.getPendingFlags()[12] = true;
                FieldAccessors.getFlags()[12] = true;
                break;

            case -7:
            case -22:
                StaticAccessors.getPendingFlags()[13] = true;
                FieldAccessors.getFlags()[13] = true;
                break;

            case -2:
            case -39:
                StaticAccessors.getPendingFlags()[8] = true;
                FieldAccessors.getFlags()[8] = true;
                break;
        }

    }

    public void draw(ScaledGraphics scaledgraphics) {
        // Translating by the negated current offsets returns the origin to (0,0), so the backdrop
        // below covers the whole screen whatever translation was active.
        StringDecoder.translate(scaledgraphics, -StringDecoder.getOffsetX(scaledgraphics), -StaticAccessors.getOffsetY(scaledgraphics));
        StaticAccessors.drawBackdrop(scaledgraphics, 0, 0, StringDecoder.getScreenWidth(), StringDecoder.getScreenHeight());
        StaticAccessors.flushPaint(scaledgraphics);
        StaticAccessors.drawLayers(scaledgraphics, ConstantAccessors.getOverlay(this), StaticAccessors.getHint(this), FieldAccessors.getCursor(this));
    }

    public static void clears() {
        
    }
}
