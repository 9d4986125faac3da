/*
 * Runs a command bar of three boxes, left, center and right, along the bottom of the screen.
 * isCommandPressed hit-tests the pointer against each box. updateCommands turns soft-key flags or
 * held buttons into command calls. paint draws either the popup text or the current commands into
 * the bar. The static focusIndex records the box the pointer last hit (0 left, 1 center, 2 right)
 * and is reset to -1 whenever a key fires a command. show makes an instance the active stage by
 * storing it in GameScreen.stageData and switching the canvas to full-screen mode.
 */
package game3;

import app.main3.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

import javax.microedition.lcdui.Canvas;

/** Screen with a bar of left, center and right command buttons. */
public class MenuScreen2 {

    /** Default font width plus a margin of 8. */
    public static int itemGap;
    /** Button width, 70 times the scale. */
    public static int itemWidth;
    /** Size value, set by updateFontSize. */
    public static int fontSize;
    /** Index of the bar button last hit, or -1. */
    public static int focusIndex;
    /** Left command of this screen. */
    public Item2 leftCommand;
    /** Right command of this screen. */
    public Item2 rightCommand;
    /** Center command of this screen. */
    public Item2 centerCommand;

    static {
        Static.regClass(83);
        cinitclone();
    }

    /** Sets the static defaults. */
    public static void cinitclone() {
        // The gap is the font width plus 8, so a font width of 12 gives a gap of 20.
        itemGap = ConfigAccess.widthOf(Geometry.getDefaultFont()) + 8;
        // With a scale of 2 this gives a button width of 140.
        itemWidth = ConfigAccess.getScale() * 70;
        // 22 is only the starting value: updateFontSize later picks 24 or 26 and never returns to
        // 22.
        fontSize = 22;
        // -1 means no bar box has been hit yet.
        focusIndex = -1;
    }

    /** Picks the size value depending on the large flag. */
    public static void updateFontSize() {
        // Large mode picks 26 and normal mode 24.
        if (Resources.isLarge()) {
            fontSize = 26;
        }
        else  {
            fontSize = 24;
        }

    }

    /** Checks whether the bottom button bar command is pressed. */
    public static boolean isCommandPressed(
        final Item2 p_command) {
        boolean result;
        // A null command never counts as pressed.
        if (p_command == null) {
            result = false;
        }
        else  {
            // Commands with a slot or index of 0 are tested against the pointer. All others fall
            // through to isTriggered below.
            if (GameState.getSlot(p_command) == 0 || Constants.getIndex(p_command) == 0) {
                if (Resources.getSelected() != null) {
                    // The center box starts at (width - buttonWidth) >> 1, since subtraction binds
                    // tighter than the shift, so a width of 240 and a button of 80 give x = 80.
                    // Its y is 5 above the row's top and its height is the row plus 10, so with a
                    // height of 320 and a row of 20 it spans 295 to 325, 5 pixels below the bottom
                    // edge.
                    if (Guard.getItem(Resources.getSelected()) != null && Resources.hitTest(Geometry.getWidth() - GameState.getButtonWidth() >> 1, Geometry.getHeight() - Guard.getRowHeight() - 5, GameState.getButtonWidth(), Guard.getRowHeight() + 10)) {
                        // focusIndex follows the pointer even when the command does not match this
                        // box, so the highlight tracks the hit box alone.
                        MenuScreen2.focusIndex = 1;
                        if (p_command == Guard.getItem(Resources.getSelected()) && Geometry.isPressed() && Guard.isClicked()) {
                            return true;
                        }

                    }

                    // The left box sits at x = 0 and shares the center box's vertical band.
                    if (Resources.getHovered(Resources.getSelected()) != null && Resources.hitTest(0, Geometry.getHeight() - Guard.getRowHeight() - 5, GameState.getButtonWidth(), Guard.getRowHeight() + 10)) {
                        MenuScreen2.focusIndex = 0;
                        if (p_command == Resources.getHovered(Resources.getSelected()) && Geometry.isPressed() && Guard.isClicked()) {
                            return true;
                        }

                    }

                    // The right box is flush with the right edge, and the current item's next item
                    // also counts as its command.
                    if (GameState.getFocused(Resources.getSelected()) != null && Resources.hitTest(Geometry.getWidth() - GameState.getButtonWidth(), Geometry.getHeight() - Guard.getRowHeight() - 5, GameState.getButtonWidth(), Guard.getRowHeight() + 10)) {
                        MenuScreen2.focusIndex = 2;
                        if ((p_command == GameState.getFocused(Resources.getSelected()) || p_command == ConfigAccess.getNextItem(Guard.getCurrent())) && Geometry.isPressed() && Guard.isClicked()) {
                            return true;
                        }

                    }

                    // Reached when no matching box was both hit and clicked.
                    result = false;
                }
                else  {
                    // With nothing selected, the active screen's own left command is tested
                    // instead.
                    if (p_command == Constants.getLeft(Resources.getActive()) && Resources.hitTest(0, Geometry.getHeight() - Guard.getRowHeight() - 5, GameState.getButtonWidth(), Guard.getRowHeight() + 10)) {
                        MenuScreen2.focusIndex = 0;
                        if (Geometry.isPressed() && Guard.isClicked()) {
                            return true;
                        }

                    }

                    if (p_command == Guard.getRight(Resources.getActive()) && Resources.hitTest(Geometry.getWidth() - GameState.getButtonWidth(), Geometry.getHeight() - Guard.getRowHeight() - 5, GameState.getButtonWidth(), Guard.getRowHeight() + 10)) {
                        MenuScreen2.focusIndex = 2;
                        if (Geometry.isPressed() && Guard.isClicked()) {
                            return true;
                        }

                    }

                    // While a popup is shown, its command, drawn in the center box in its place,
                    // also counts for the center box.
                    if (p_command == Geometry.getCenter(Resources.getActive()) || GameState.getPopup() != null && p_command == Constants.getText(GameState.getPopup())) {
                        // Same center box geometry as in the selected branch.
                        if (Resources.hitTest(Geometry.getWidth() - GameState.getButtonWidth() >> 1, Geometry.getHeight() - Guard.getRowHeight() - 5, GameState.getButtonWidth(), Guard.getRowHeight() + 10)) {
                            MenuScreen2.focusIndex = 1;
                            if (Geometry.isPressed() && Guard.isClicked()) {
                                return true;
                            }

                        }

                        result = false;
                    }
                    else  {
                        result = false;
                    }

                }

            }
            else  {
                // Commands that do not use the bar are decided by isTriggered alone.
                result = Resources.isTriggered(p_command);
            }

        }

        return result;
    }

    /** Sets the canvas's full-screen mode when the guard passes. */
    public static void setFullScreen(
        final Object p_object,
            final boolean p_isEnabled) {
        // Does nothing unless Resources.getCount() is positive. p_object must be a Canvas or the
        // cast fails.
        if (Resources.getCount() > 0) {
            ((Canvas) p_object).setFullScreenMode(p_isEnabled);
        }

    }

    /** Hook that does nothing in this class. */
    public void onShowEmpty() {
    }

    /** Runs the commands for pressed soft keys or held buttons. */
    public void updateCommands() {
        // Each key flag is cleared before its command runs, so one press fires at most once.
        if (GameState.getKeys()[5] || GameState.isHeld(Geometry.getCenter(Resources.getActive()))) {
            GameState.getKeys()[5] = false;
            MenuScreen2.focusIndex = -1;
            GameScreen.dragging = false;
            // The held test checks the active screen's center command, but the command invoked is
            // this screen's own center command.
            if (Geometry.getCenter(this) != null) {
                GameState.invoke(Geometry.getCenter(this));
            }

        }

        if (GameState.getKeys()[12] || GameState.isHeld(Constants.getLeft(Resources.getActive()))) {
            GameState.getKeys()[12] = false;
            MenuScreen2.focusIndex = -1;
            GameScreen.dragging = false;
            // When the current item is interactive, its command takes the place of the screen's
            // left command.
            if (GameState.isInteractive(Guard.getCurrent())) {
                if (GameState.getCommand(Guard.getCurrent()) != null) {
                    GameState.invoke(GameState.getCommand(Guard.getCurrent()));
                }

            }
            else  {
                if (Constants.getLeft(this) != null) {
                    GameState.invoke(Constants.getLeft(this));
                }

            }

        }

        if (GameState.getKeys()[13] || GameState.isHeld(Guard.getRight(Resources.getActive()))) {
            GameState.getKeys()[13] = false;
            MenuScreen2.focusIndex = -1;
            GameScreen.dragging = false;
            // Likewise, the item's next item takes the place of the right command.
            if (GameState.isInteractive(Guard.getCurrent())) {
                if (ConfigAccess.getNextItem(Guard.getCurrent()) != null) {
                    GameState.invoke(ConfigAccess.getNextItem(Guard.getCurrent()));
                }

            }
            else  {
                if (Guard.getRight(this) != null) {
                    GameState.invoke(Guard.getRight(this));
                }

            }

        }

    }

    /** Key hook that does nothing in this class. */
    public void onKey(
        final int p_key) {
    }

    /** Clears the area and paints the popup text or the current commands. */
    public void paint(
        final Graphics2 p_g) {
        // Translating by the negated offsets moves the origin back to 0,0, so the fill and frame
        // are drawn in screen coordinates.
        Geometry.translate(p_g, -Geometry.getOffsetX(p_g), -Guard.getOffsetY(p_g));
        // The fill is one pixel taller than the screen height.
        Guard.fillArea(p_g, 0, 0, Geometry.getWidth(), Geometry.getHeight() + 1);
        Guard.drawFrame(p_g);
        // A popup takes priority: its text fills the center box and the side boxes stay empty.
        if (GameState.getPopup() != null) {
            Guard.drawItem(p_g, null, Constants.getText(GameState.getPopup()), null);
        }
        else  {
            if (GameState.isInteractive(Guard.getCurrent())) {
                Guard.drawItem(p_g, GameState.getCommand(Guard.getCurrent()), Geometry.getLabel(Guard.getCurrent()), ConfigAccess.getNextItem(Guard.getCurrent()));
            }
            else  {
                // Commands are drawn only when nothing is selected and the panel is not empty.
                // Otherwise only the cleared frame is painted.
                if (Resources.getSelected() == null && !ConfigAccess.isEmpty(Guard.getPanel())) {
                    Guard.drawItem(p_g, Constants.getLeft(this), Geometry.getCenter(this), Guard.getRight(this));
                }

            }

        }

    }

    /** Hook that does nothing in this class. */
    public void onHide() {
    }

    /** Makes this screen the current one and turns on full-screen mode. */
    public void show() {
        // Shared state is cleared and reset before the active screen is activated, so activation
        // starts from a fresh state.
        Constants.clearState();
        Guard.reset();
        if (Resources.getActive() != null) {
            Constants.activate(Resources.getActive());
        }

        // From here on this instance is the stage that the rest of the game treats as current.
        GameScreen.stageData = this;
        MenuScreen2.setFullScreen(Guard.getCanvas(), true);
    }

    /**
     * Zeroes all four statics, which leaves focusIndex at 0, the left box value, rather than -1.
     * Calling cinitclone restores the defaults.
     */
    public static void clears() {
        itemGap = 0;
        itemWidth = 0;
        fontSize = 0;
        focusIndex = 0;
    }
}
