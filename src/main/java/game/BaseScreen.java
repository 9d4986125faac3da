/*
 * Routes key input and three screen items: setKeyState records presses in two flag arrays, update
 * consumes slots 5, 12 and 13 to release the matching item and reset pointer state, and paint
 * clears the screen and draws the three items as layers. update relies on setKeyState having run
 * earlier in the same frame, since it reads and clears the flags that setKeyState sets.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import game3.main.GameScreen;
import app.main.StringTable;

public abstract class BaseScreen {

    public Item2 primary;
    public Item2 secondary;
    public Item2 tertiary;

    public BaseScreen() {

    }

    public void update() {
        // A slot-5 key flag or an active item both trigger this; the flag is cleared first so one
        // press is handled once.
        if (Buffers.getPrimary(this) != null && (Clock2.keyFlags()[5] || Clock2.isActive(Buffers.getPrimary(this)))) {
            Clock2.keyFlags()[5] = false;
            GameScreen.pointerDown = false;
            BaseHandler.selectedSide = -1;
            GameScreen.tapped = false;
            if (Buffers.getPrimary(this) != null) {
                Clock2.release(Buffers.getPrimary(this));
            }
            // selectedSide is reset a second time after release, so it ends at -1 whatever release
            // changed.
            BaseHandler.selectedSide = -1;
        }

        if (StringTable.getSecondary(this) != null && (Clock2.keyFlags()[12] || Clock2.isActive(StringTable.getSecondary(this)))) {
            Clock2.keyFlags()[12] = false;
            GameScreen.pointerDown = false;
            BaseHandler.selectedSide = -1;
            GameScreen.tapped = false;
            if (StringTable.getSecondary(this) != null) {
                Clock2.release(StringTable.getSecondary(this));
            }
            BaseHandler.selectedSide = -1;
        }

        if (Clock2.getTertiary(this) != null && (Clock2.keyFlags()[13] || Clock2.isActive(Clock2.getTertiary(this)))) {
            Clock2.keyFlags()[13] = false;
            GameScreen.pointerDown = false;
            GameScreen.tapped = false;
            BaseHandler.selectedSide = -1;
            if (Clock2.getTertiary(this) != null) {
                Clock2.release(Clock2.getTertiary(this));
            }
            BaseHandler.selectedSide = -1;
        }
        // The tick and flush run every frame, whether or not any item fired.
        SafeAccessors.tick();
        Buffers.flushAll();
    }

    /**
     * Two codes map to each flag index, e.g. -5 or 10 sets index 5; unlisted codes are ignored.
     * Flags are only set here; update clears indices 5, 12 and 13 of keyFlags, but not 2 or 8.
     */
    public void setKeyState(int keyCode) {
        switch (keyCode) {
            case -1:
            case -38:
                Buffers.pressedFlags()[2] = true;
                Clock2.keyFlags()[2] = true;
                break;

            case -2:
            case -39:
                Buffers.pressedFlags()[8] = true;
                Clock2.keyFlags()[8] = true;
                break;

            case -5:
            case 10:
                Buffers.pressedFlags()[5] = true;
                Clock2.keyFlags()[5] = true;
                break;

            case -7:
            case -22:
                Buffers.pressedFlags()[13] = true;
                Clock2.keyFlags()[13] = true;
                break;

            case -6:
            case -21:
                Buffers.pressedFlags()[12] = true;
                Clock2.keyFlags()[12] = true;
                break;
        }
    }

    public void paint(ScaledGraphics g) {
        // Translating by the negative origin makes the fill and layers below use absolute screen
        // coordinates.
        Clock.translate(g, -Clock.originX(g), -Buffers.originY(g));
        Buffers.fillScreen(g, 0, 0, Clock.width(), Clock.height());

        Buffers.flush(g);
        // Layers are passed in the order secondary, primary, tertiary.
        Buffers.drawLayers(g, StringTable.getSecondary(this), Buffers.getPrimary(this), Clock2.getTertiary(this));

    }

    public static void clears() {
    }

    static {
        // The class registers with id 129 before cinitclone runs.
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone() {
    }
}
