/*
 * Shows a menu dialog along the bottom of the screen: the constructor places and enables a
 * single-line layout panel between side margins and binds it. setup wraps the message text into
 * lines, stores the timers, places up to three buttons and makes this panel the current dialog.
 * drawFrame then paints the frame with those lines and the layout panel's menu. Key mapping and
 * key updates reach the layout panel before the base class handles them.
 */
package game3;

import app.main3.GameScreen;
import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class MenuPanel extends ScreenBase {
    /**
     * Side margin in pixels: 40, or 10 on screens at most 176 pixels wide.
     */
    private int size = 40;
    public MultiTapTextField layout;
    private String[] labels;

    public MenuPanel() {
        if (Geometry.getScreenWidth() <= 176) {
            size = 10;
        }
        layout = new MultiTapTextField();
        // With a 240-pixel screen and margin 40, the panel starts at x = 50 and is 240 - 100 = 140
        // wide; it is one text line plus 2 pixels high.
        GameState.getLayoutPanel(this).x = getSize(this) + 10;
        GameState.getLayoutPanel(this).y = Geometry.getScreenHeight()
                - Constants.getLineHeight() - 43;
        GameState.getLayoutPanel(this).width = Geometry.getScreenWidth()
                - (getSize(this) + 10) * 2;
        GameState.getLayoutPanel(this).height = Constants.getLineHeight() + 2;
        GameState.getLayoutPanel(this).enabled = true;
        // Created only after the panel's position and size are set.
        Binder = GameState.createBinder(GameState.getLayoutPanel(this));
    }

    /**
     * Gives the margin only while GameState.getFlags() is non-negative, otherwise 0, so frame and
     * panel then span the full width.
     */
    public static int getSize(Object o) {
        return (GameState.getFlags() >= 0)
                ? ((MenuPanel) o).size
                : 0;
    }

    /**
     * Gives the wrapped lines only while Constants.getMode() is negative; otherwise null reaches
     * drawMenuFrame.
     */
    public static String[] getLabels(Object o) {
        return (Constants.getMode() < 0)
                ? ((MenuPanel) o).labels
                : null;
    }

    @Override
    public final void updateKeys() {
        Guard.release(GameState.getLayoutPanel(this));
        super.updateKeys();
    }

    @Override
    public final void mapKeyCode(int keyCode) {
        Resources.setIndex(GameState.getLayoutPanel(this), keyCode);
        super.mapKeyCode(keyCode);
    }

    @Override
    public final void drawFrame(Painter painter) {
        Geometry.resetFrame();
        // Frame sits 77 pixels plus the offset above the bottom, is 69 high, and is the screen
        // width less twice the margin.
        Guard.drawMenuFrame(painter, getSize(this), Geometry.getScreenHeight()
                - 77 - Guard.getOffset(), Geometry.getScreenWidth()
                - (getSize(this) << 1), 69, getLabels(this));
        Resources.drawMenu(GameState.getLayoutPanel(this), painter);
        super.drawFrame(painter);
    }

    public final void setup(String str, Message2 timerMenu, int index) {
        try {
            ConfigAccess.setFont(GameState.getLayoutPanel(this), Constants.getDefaultFont());
            Resources.setSelected(GameState.getLayoutPanel(this), index);
            // Wrapped to the frame's width, for example 240 - 80 = 160.
            labels = Resources.wrapText(
                    Geometry.getMenuFont(), str, Geometry.getScreenWidth()
                    - (getSize(this) << 1));
            menuTimer = new Message2(Resources.getMenuSprite(),
                    Geometry.getMenuColor(), 8882, null);
            this.gameTimer = timerMenu;
            // Each button sits 26 pixels above the bottom; the null checks skip any button that is
            // absent.
            if (Resources.getLeftButton(this) != null) {
                Resources.getLeftButton(this).x =
                        Geometry.getScreenWidth() / 2 - 160;
                Resources.getLeftButton(this).y =
                        Geometry.getScreenHeight() - 26;
            }
            if (Guard.getCenterButton(this) != null) {
                Guard.getCenterButton(this).x =
                        Geometry.getScreenWidth() / 2 - 35;
                Guard.getCenterButton(this).y =
                        Geometry.getScreenHeight() - 26;
            }
            if (GameState.getRightButton(this) != null) {
                GameState.getRightButton(this).x =
                        Geometry.getScreenWidth() / 2 + 88;
                GameState.getRightButton(this).y =
                        Geometry.getScreenHeight() - 26;
            }
            // Reached only if no step above threw; on an exception the error is logged and the
            // current dialog is left as it was.
            GameScreen.currentDialog = this;
        } catch (Exception exception) {
            Constants.logError(exception);
        }
    }

    static {
        Static.regClass(87);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
