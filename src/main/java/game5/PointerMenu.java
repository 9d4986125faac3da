/*
 * Soft-key menu that holds left, right and middle commands, draws their labels over a full-width
 * panel, and turns key flags or screen touches into button presses. processKeys handles key input
 * through one-shot flags in Game.getFlags(). isCommandHit tests fixed strips along the bottom edge
 * of the screen and records the touched strip in the shared activeSide. show resets pointer and
 * input state, makes this menu GameCanvas.currentMenu and switches the canvas to full screen. The
 * static layout values are set by cinitclone when the class loads and zeroed by clears.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

import javax.microedition.lcdui.Canvas;

public class PointerMenu {

    public Button leftCommand;
    public Button rightCommand;
    public Button middleCommand;
    /**
     * Row height: font height plus 4 pixels of padding above and below.
     */
    public static int itemHeight;
    /**
     * Row width: 70 pixels per column.
     */
    public static int itemWidth;
    public static int softKeyTop;
    /**
     * Touched strip: -1 none, 0 left, 1 centre, 2 right, as set by isCommandHit and reset by
     * processKeys.
     */
    public static int activeSide;

    static {
        Static.regClass(83);
        cinitclone();
    }

    /**
     * Zeroes every layout static; the computed sizes and the -1 side come back only when
     * cinitclone runs.
     */
    public static void clears() {
        itemHeight = 0;
        itemWidth = 0;
        softKeyTop = 0;
        activeSide = 0;
    }

    public void onShow() {
    }

    public void processKeys() {
        // Flag 5, or selecting the menu target's button, fires the middle command. Each of the
        // three blocks clears its own flag, so a queued press is used once, and closes the menu
        // before it presses.
        if (Game.getFlags()[5] || Game.isSelected(AppConstants.getButtonOf(StringConstants.getMenuTarget()))) {
            Game.getFlags()[5] = false;
            activeSide = -1;
            GameCanvas.menuOpen = false;
            if (AppConstants.getButtonOf(this) != null) {
                Game.pressButton(AppConstants.getButtonOf(this));
            }
        }
        // Flag 12 fires the left command. A valid current item takes precedence and supplies its
        // own button, and the menu's left button is used only when no item is valid.
        if (Game.getFlags()[12] || Game.isSelected(StringPool.getLeftButtonOf(StringConstants.getMenuTarget()))) {
            Game.getFlags()[12] = false;
            activeSide = -1;
            GameCanvas.menuOpen = false;
            if (Game.isValid(StateAccess.getCurrentItem())) {
                if (Game.buttonAt(StateAccess.getCurrentItem()) != null) {
                    Game.pressButton(Game.buttonAt(StateAccess.getCurrentItem()));
                }
            } else if (StringPool.getLeftButtonOf(this) != null) {
                Game.pressButton(StringPool.getLeftButtonOf(this));
            }
        }
        // Flag 13 fires the right command, taking the current item's first button when the item is
        // valid.
        if (Game.getFlags()[13] || Game.isSelected(StateAccess.getButtonFrom(StringConstants.getMenuTarget()))) {
            Game.getFlags()[13] = false;
            activeSide = -1;
            GameCanvas.menuOpen = false;
            if (Game.isValid(StateAccess.getCurrentItem())) {
                if (Arrays.getFirstOf(StateAccess.getCurrentItem()) != null) {
                    Game.pressButton(Arrays.getFirstOf(StateAccess.getCurrentItem()));
                }
            } else if (StateAccess.getButtonFrom(this) != null) {
                Game.pressButton(StateAccess.getButtonFrom(this));
            }
        }
    }

    public void onKeyEvent(int key) {
    }

    public void paint(ScaledGraphics graphics) {
        // Moves the origin back by the graphics width and footer height so the panel below is
        // drawn from the screen's top-left corner.
        AppConstants.translate(graphics, -AppConstants.getGraphicsWidth(graphics), -StateAccess.getFooterHeight(graphics));
        // Panel is one pixel taller than the screen.
        StateAccess.drawPanel(graphics, 0, 0, 0 + AppConstants.getScreenWidth(), AppConstants.getScreenHeight() + 1);
        StateAccess.drawBackground(graphics);
        // Label priority: a held button's text alone, then the current item's three labels, then
        // the menu's own commands, but these only when no button is active and the soft key is not
        // empty.
        if (Game.getButtonAny() != null) {
            StateAccess.drawLabel(graphics, null, StringPool.getTextOf(Game.getButtonAny()), null);
        } else if (Game.isValid(StateAccess.getCurrentItem())) {
            StateAccess.drawLabel(graphics, Game.buttonAt(StateAccess.getCurrentItem()), AppConstants.getLabelOf(StateAccess.getCurrentItem()), Arrays.getFirstOf(StateAccess.getCurrentItem()));
        } else if (StringConstants.getActiveButton() == null && !Arrays.isEmpty(StateAccess.getSoftKey())) {
            StateAccess.drawLabel(graphics, StringPool.getLeftButtonOf(this), AppConstants.getButtonOf(this), StateAccess.getButtonFrom(this));
        }
    }

    public void onDismiss() {
    }

    public void show() {
        // Pointer and input state are cleared before the menu is installed, so a touch left over
        // from the previous screen cannot count as a hit here.
        StringPool.resetPointer();
        StateAccess.resetInput();
        if (StringConstants.getMenuTarget() != null) {
            StringPool.setCurrent(StringConstants.getMenuTarget());
        }
        GameCanvas.currentMenu = this;
        setFullScreen(StateAccess.getCanvas(), true);
    }

    public static void updateSoftKeyLayout() {
        // Small screens put the soft keys at 26, others at 24.
        if (StringConstants.isSmallScreen()) {
            softKeyTop = 0 + 26;
        } else {
            softKeyTop = (20 - 0) + 4;
        }
    }

    // Tests whether the soft-key area of the given command was touched; records the touched side in activeSide.
    public static boolean isCommandHit(Button button) {
        // Never set to true, so reaching the final return of the touch branch means no hit.
        boolean hit = false;
        if (button == null) {
            return false;
        }
        // Commands with a code or role of 0 are tested against touch strips; all others go to
        // StringConstants.isCommandTriggered.
        if (Game.codeOf(button) == 0 || StringPool.roleOf(button) == 0) {
            if (StringConstants.getActiveButton() != null) {
                if (StateAccess.findButton(StringConstants.getActiveButton()) != null) {
                    // Centre strip: because >> binds after +, x is (screenWidth - buttonWidth) >>
                    // 1, so 240 and 80 give x = 80. The strip starts 5 pixels above the button and
                    // is buttonHeight + 10 tall. activeSide is set whenever the strip is touched,
                    // even if the button does not match.
                    if (StringConstants.containsPoint(0 + AppConstants.getScreenWidth() - Game.getButtonWidth() >> 1, AppConstants.getScreenHeight() - StateAccess.getButtonHeight() - 5, Game.getButtonWidth(), StateAccess.getButtonHeight() + 0 + 5 + 5)) {
                        activeSide = 1;
                        if (button == StateAccess.findButton(StringConstants.getActiveButton())) {
                            if (AppConstants.isTouched()) {
                                if (StateAccess.isReady()) {
                                    // A match also needs an active touch and
                                    // StateAccess.isReady(); otherwise testing goes on to the
                                    // other strips.
                                    return true;
                                }
                            }
                        }
                    }
                }
                if (StringConstants.getSecondButton(StringConstants.getActiveButton()) != null) {
                    // Left strip starts at x = 0 and has the same height as the centre strip.
                    if (StringConstants.containsPoint(0, AppConstants.getScreenHeight() - StateAccess.getButtonHeight() - 5, Game.getButtonWidth(), StateAccess.getButtonHeight() + 0 + 5 + 5)) {
                        activeSide = 0;
                        if (button == StringConstants.getSecondButton(StringConstants.getActiveButton())) {
                            if (AppConstants.isTouched()) {
                                if (StateAccess.isReady()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                if (Game.centerButton(StringConstants.getActiveButton()) != null) {
                    // Right strip is flush with the right edge, at x = 240 - 80 = 160 in the
                    // example above. The current item's first button also counts as a hit here.
                    if (StringConstants.containsPoint(0 + AppConstants.getScreenWidth() - Game.getButtonWidth(), AppConstants.getScreenHeight() - StateAccess.getButtonHeight() - 5, Game.getButtonWidth(), StateAccess.getButtonHeight() + 0 + 5 + 5)) {
                        activeSide = 2;
                        if (button == Game.centerButton(StringConstants.getActiveButton()) || button == Arrays.getFirstOf(StateAccess.getCurrentItem())) {
                            if (AppConstants.isTouched()) {
                                if (StateAccess.isReady()) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            } else {
                // With no active button, the strips are matched against the menu target's own
                // left, right and centre commands.
                if (button == StringPool.getLeftButtonOf(StringConstants.getMenuTarget())) {
                    if (StringConstants.containsPoint(0, AppConstants.getScreenHeight() - StateAccess.getButtonHeight() - 5, Game.getButtonWidth(), StateAccess.getButtonHeight() + 0 + 5 + 5)) {
                        activeSide = 0;
                        if (AppConstants.isTouched()) {
                            if (StateAccess.isReady()) {
                                return true;
                            }
                        }
                    }
                }
                if (button == StateAccess.getButtonFrom(StringConstants.getMenuTarget())) {
                    if (StringConstants.containsPoint(0 + AppConstants.getScreenWidth() - Game.getButtonWidth(), AppConstants.getScreenHeight() - StateAccess.getButtonHeight() - 5, Game.getButtonWidth(), StateAccess.getButtonHeight() + 0 + 5 + 5)) {
                        activeSide = 2;
                        if (AppConstants.isTouched()) {
                            if (StateAccess.isReady()) {
                                return true;
                            }
                        }
                    }
                }
                // The held field's button, drawn in the centre in its place, also counts as the
                // centre command.
                if (button == AppConstants.getButtonOf(StringConstants.getMenuTarget()) || Game.getButtonAny() != null && button == StringPool.getTextOf(Game.getButtonAny())) {
                    if (StringConstants.containsPoint(0 + AppConstants.getScreenWidth() - Game.getButtonWidth() >> 1, AppConstants.getScreenHeight() - StateAccess.getButtonHeight() - 5, Game.getButtonWidth(), StateAccess.getButtonHeight() + 0 + 5 + 5)) {
                        activeSide = 1;
                        if (AppConstants.isTouched()) {
                            if (StateAccess.isReady()) {
                                return true;
                            }
                        }
                    }
                }
            }
            return hit;
        }
        return StringConstants.isCommandTriggered(button);
    }

    public static void setFullScreen(Object object, boolean b) {
        // Runs only when StringConstants.getFlagCount() is positive; the object must then be a
        // Canvas or the cast throws.
        if (StringConstants.getFlagCount() > 0) {
            ((Canvas) object).setFullScreenMode(b);
        }
    }

    public static void cinitclone() {
        itemHeight = Arrays.fontHeight(AppConstants.getFontSource()) + 0 + 4 + 4;
        itemWidth = Arrays.getColumnCount() * 70;
        softKeyTop = 0 + 22;
        activeSide = -1;
    }
}
