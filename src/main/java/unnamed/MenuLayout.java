/*
 * Base menu screen that draws three soft-key sprites along the bottom of the panel, hit-tests
 * pointer presses against them and turns key flags or presses into releases of the matching
 * sprite. Static metrics (line height, column width, item height) and the pressedButton marker are
 * shared by all menus; cinitclone sets the defaults and clears zeroes them. open resets state,
 * makes this the current menu and switches the canvas to full screen. paint and hitTest choose
 * between three sources of keys: a single selected sprite, an active selection, or the menu's own
 * keys.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import main.GameCanvas;
import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public class MenuLayout
{
    /**
     * Per-menu soft keys, used when no dialog or selection supplies its own.
     */
    public Sprite2 leftSoftKey;
    public Sprite2 middleSoftKey;
    public Sprite2 rightSoftKey;
    public static int lineHeight;
    public static int columnsWidth;
    public static int itemHeight;
    // -1 none, 0 left, 1 middle, 2 right soft key under the pointer
    public static int pressedButton;
    
    public void onExit() {
    }
    
    /**
     * Fields.setRoot runs only when an active menu exists; GameCanvas.currentMenu is set before
     * full screen is requested.
     */
    public void open() {
        Fields.reset();
        Buffers.clear();
        if (StringConstants2.activeMenu() != null) {
            Fields.setRoot(StringConstants2.activeMenu());
        }
        GameCanvas.currentMenu = this;
        setFullScreen(Buffers.canvas(), true);
    }
    
    public void paint(final ScaledGraphics graphics) {
        // Cancels the graphics translation first so the rectangle and keys are placed in panel
        // coordinates.
        Texts.translate(graphics, -Texts.getTranslateX(graphics), -Buffers.getTranslateY(graphics));
        Buffers.drawRect(graphics, 0, 0, Texts.panelWidth(), Texts.panelHeight() + 1);
        Buffers.fillBackground(graphics);
        // Priority: a selected sprite draws alone in the middle slot; otherwise an active
        // selection's three keys; otherwise this menu's keys, but only when no current dialog
        // exists and the state value isn't empty.
        if (StringConstants.selectedSprite() != null) {
            Buffers.drawSprite(graphics, null, Fields.sizeOf(StringConstants.selectedSprite()), null);
        }
        else if (StringConstants.isActive(Buffers.selected())) {
            Buffers.drawSprite(graphics, StringConstants.leftOf(Buffers.selected()), Texts.middleOf(Buffers.selected()), ListUtil.rightOf(Buffers.selected()));
        }
        else if (StringConstants2.current() == null && !ListUtil.isEmpty(Buffers.stateValue())) {
            Buffers.drawSprite(graphics, Fields.leftKeyOf(this), Texts.middleKeyOf(this), Buffers.rightKeyOf(this));
        }
    }
    
    public static boolean hitTest(final Sprite2 sprite) {
        if (sprite == null) {
            return false;
        }
        // A sprite with nonzero width and height is tested by its own bounds; sprites with a zero
        // dimension are matched against the soft-key strips below.
        if (StringConstants.widthOf(sprite) != 0 && Fields.heightOf(sprite) != 0) {
            return StringConstants2.inside(sprite);
        }
        if (StringConstants2.current() != null) {
            // Each strip starts rowHeight + 5 above the panel bottom, is rowHeight + 10 tall and
            // buttonWidth wide. Left starts at x 0, middle at (panelWidth - buttonWidth) >> 1 and
            // right at panelWidth - buttonWidth; with panel 240 and button 80, that gives 80 and
            // 160.
            if (Buffers.findSprite(StringConstants2.current()) != null && StringConstants2.inRect(Texts.panelWidth() - StringConstants.buttonWidth() >> 1, Texts.panelHeight() - Buffers.rowHeight() - 5, StringConstants.buttonWidth(), Buffers.rowHeight() + 10)) {
                // pressedButton is set as soon as the pointer lies in the strip, even without a
                // press, and a later matching strip overwrites it. True comes only with a press
                // while Buffers.isReady().
                MenuLayout.pressedButton = 1;
                if (sprite == Buffers.findSprite(StringConstants2.current()) && Texts.isPressed() && Buffers.isReady()) {
                    return true;
                }
            }
            if (StringConstants2.secondOf(StringConstants2.current()) != null && StringConstants2.inRect(0, Texts.panelHeight() - Buffers.rowHeight() - 5, StringConstants.buttonWidth(), Buffers.rowHeight() + 10)) {
                MenuLayout.pressedButton = 0;
                if (sprite == StringConstants2.secondOf(StringConstants2.current()) && Texts.isPressed() && Buffers.isReady()) {
                    return true;
                }
            }
            if (StringConstants.lastOf(StringConstants2.current()) != null && StringConstants2.inRect(Texts.panelWidth() - StringConstants.buttonWidth(), Texts.panelHeight() - Buffers.rowHeight() - 5, StringConstants.buttonWidth(), Buffers.rowHeight() + 10)) {
                MenuLayout.pressedButton = 2;
                // The right strip also accepts the active selection's right key while a dialog is
                // current.
                if ((sprite == StringConstants.lastOf(StringConstants2.current()) || sprite == ListUtil.rightOf(Buffers.selected())) && Texts.isPressed() && Buffers.isReady()) {
                    return true;
                }
            }
            return false;
        }
        // Without a current dialog, the active menu's keys are matched against their strips.
        if (sprite == Fields.leftKeyOf(StringConstants2.activeMenu()) && StringConstants2.inRect(0, Texts.panelHeight() - Buffers.rowHeight() - 5, StringConstants.buttonWidth(), Buffers.rowHeight() + 10)) {
            MenuLayout.pressedButton = 0;
            if (Texts.isPressed() && Buffers.isReady()) {
                return true;
            }
        }
        if (sprite == Buffers.rightKeyOf(StringConstants2.activeMenu()) && StringConstants2.inRect(Texts.panelWidth() - StringConstants.buttonWidth(), Texts.panelHeight() - Buffers.rowHeight() - 5, StringConstants.buttonWidth(), Buffers.rowHeight() + 10)) {
            MenuLayout.pressedButton = 2;
            if (Texts.isPressed() && Buffers.isReady()) {
                return true;
            }
        }
        // While a selected sprite exists, its key, drawn in the middle strip, also counts there.
        if ((sprite == Texts.middleKeyOf(StringConstants2.activeMenu()) || StringConstants.selectedSprite() != null && sprite == Fields.sizeOf(StringConstants.selectedSprite())) && StringConstants2.inRect(Texts.panelWidth() - StringConstants.buttonWidth() >> 1, Texts.panelHeight() - Buffers.rowHeight() - 5, StringConstants.buttonWidth(), Buffers.rowHeight() + 10)) {
            MenuLayout.pressedButton = 1;
            if (Texts.isPressed() && Buffers.isReady()) {
                return true;
            }
        }
        return false;
    }
    
    public void onEnter() {
    }
    
    public void onKey(final int code) {
    }
    
    public void processInput() {
        // Flags 5, 12 and 13 stand for the middle, left and right keys. Each is cleared, even when
        // the press came through pressedAt, and pressedButton and softKeyHeld are reset before the
        // release.
        if (StringConstants.flags()[5] || StringConstants.pressedAt(Texts.middleKeyOf(StringConstants2.activeMenu()))) {
            StringConstants.flags()[5] = false;
            MenuLayout.pressedButton = -1;
            GameCanvas.softKeyHeld = false;
            if (Texts.middleKeyOf(this) != null) {
                StringConstants.release(Texts.middleKeyOf(this));
            }
        }
        if (StringConstants.flags()[12] || StringConstants.pressedAt(Fields.leftKeyOf(StringConstants2.activeMenu()))) {
            StringConstants.flags()[12] = false;
            MenuLayout.pressedButton = -1;
            GameCanvas.softKeyHeld = false;
            // An active selection's keys take precedence over this menu's own keys.
            if (StringConstants.isActive(Buffers.selected())) {
                if (StringConstants.leftOf(Buffers.selected()) != null) {
                    StringConstants.release(StringConstants.leftOf(Buffers.selected()));
                }
            }
            else if (Fields.leftKeyOf(this) != null) {
                StringConstants.release(Fields.leftKeyOf(this));
            }
        }
        if (StringConstants.flags()[13] || StringConstants.pressedAt(Buffers.rightKeyOf(StringConstants2.activeMenu()))) {
            StringConstants.flags()[13] = false;
            MenuLayout.pressedButton = -1;
            GameCanvas.softKeyHeld = false;
            if (StringConstants.isActive(Buffers.selected())) {
                if (ListUtil.rightOf(Buffers.selected()) != null) {
                    StringConstants.release(ListUtil.rightOf(Buffers.selected()));
                }
            }
            else if (Buffers.rightKeyOf(this) != null) {
                StringConstants.release(Buffers.rightKeyOf(this));
            }
        }
    }
    
    public static void setFullScreen(final Object obj, final boolean enabled) {
        // The object is cast to Canvas, and full screen is changed only when
        // StringConstants2.count() is positive.
        if (StringConstants2.count() > 0) {
            ((Canvas)obj).setFullScreenMode(enabled);
        }
    }
    
    public static void updateItemHeight() {
        // Replaces the initial 22 with 26 on wide layouts and 24 otherwise.
        if (StringConstants2.isWide()) {
            MenuLayout.itemHeight = 26;
        }
        else {
            MenuLayout.itemHeight = 24;
        }
    }
    
    static {
        Static.regClass(83);
        cinitclone();
    }
    
    public static void clears() {
        MenuLayout.lineHeight = 0;
        MenuLayout.columnsWidth = 0;
        MenuLayout.itemHeight = 0;
        // Leaves pressedButton at 0 (the left key) rather than the -1 that cinitclone sets.
        MenuLayout.pressedButton = 0;
    }
    
    public static void cinitclone() {
        // Line height is the sized font height plus 8; column width is 70 per column, e.g. 3
        // columns give 210.
        MenuLayout.lineHeight = ListUtil.sizeOf(Texts.fontHeight()) + 8;
        MenuLayout.columnsWidth = ListUtil.columnCount() * 70;
        MenuLayout.itemHeight = 22;
        MenuLayout.pressedButton = -1;
    }
}
