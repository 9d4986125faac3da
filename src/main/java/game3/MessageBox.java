/*
 * Shows a message dialog anchored near the bottom of the screen. setMessage() wraps the text,
 * stores up to three commands, places them along a bottom row according to which ones are present,
 * and sets the box height. drawFrame() draws the box with its lines centred vertically.
 * updateKeys() counts down a timer that calls Geometry.onCountdownEnd, and show() opens the dialog
 * and makes it the current one.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class MessageBox extends ScreenBase {

    private String[] lines;
    public boolean visible;
    private int padding;
    private int height;
    public int countdown;

    public MessageBox() {
        // The horizontal margin on each side is 30, and 10 on screens 176 or fewer pixels wide.
        padding = 30;
        if (Geometry.getScreenWidth() <= 176) {
            padding = 10;
        }
    }

    // Accessors fall back to a default value when the state check fails.
    public static String[] getLines(Object o) {
        return Guard.status() >= 0 ? ((MessageBox) o).lines : null;
    }

    public static int getPadding(Object o) {
        int p = GameState.status() >= 0 ? ((MessageBox) o).padding : 0;
        return p;
    }

    public static int getHeight(Object o) {
        int h = Geometry.status() >= 0 ? ((MessageBox) o).height : 0;
        return h;
    }

    @Override
    public final void updateKeys() {
        if (Guard.getCountdown(this) > 0) {
            // While positive, the countdown drops by one; when the next value read is 1, the end
            // callback runs and the countdown is pinned to 0.
            countdown = Guard.getCountdown(this) - 1;
            if (Guard.getCountdown(this) == 1) {
                Geometry.onCountdownEnd();
                countdown = 0;
            }
        }
        super.updateKeys();
    }

    @Override
    public final void drawFrame(Painter g) {
        // The box's bottom edge sits 38 pixels above the screen bottom, which keeps it clear of
        // the command row at height - 26.
        int y = Geometry.getScreenHeight() - getHeight(this) - 38;

        Resources.drawSlot(getPadding(this), y, Geometry.getScreenWidth() - (getPadding(this) << 1), getHeight(this), g);
        // This centres the text block: with height 80 and three lines of 16, the first line is at
        // (80 - 48)/2 - 2 = 14 below y.
        int ty = y + (getHeight(this) - getLines(this).length * ConfigAccess.getLineHeight(Geometry.getFont())) / 2 - 2;

        if (ConfigAccess.hasIcon(this)) {
            // An icon pushes the text down 8 pixels and is drawn 12 pixels above the first line.
            ty += 8;
            Geometry.drawIcon(Guard.getCanvasWidth(), ty - 12, g);
        }
        int i;
        for (i = 0; i < getLines(this).length; i++) {
            Guard.drawText(Geometry.getFont(), g, getLines(this)[i], Guard.getCanvasWidth(), ty, 2);
            ty += ConfigAccess.getLineHeight(Geometry.getFont());
        }

        super.drawFrame(g);
    }

    public final void setMessage(String text, Message2 l, Message2 m, Message2 r) {
        // The wrap width is the screen width minus both margins minus 40; for example, 240 - 60 -
        // 40 = 140.
        lines = Resources.wrapLines(Geometry.getFont(), text, Geometry.getScreenWidth() - ((getPadding(this) << 1) + 40));
        menuTimer = l;
        gameTimer = m;
        logTimer = r;
        // With a centre command, left, centre and right sit at mid - 115, mid - 35 and mid + 45;
        // without one, left and right sit at mid - 80 and mid + 10.
        if (m != null) {
            Guard.getCenterCommand(this).x = Geometry.getScreenWidth() / 2 - 35;
            Guard.getCenterCommand(this).y = Geometry.getScreenHeight() - 26;
            if (l != null) {
                Resources.getLeftCommand(this).x = Geometry.getScreenWidth() / 2 - 115;
                Resources.getLeftCommand(this).y = Geometry.getScreenHeight() - 26;
            }
            if (r != null) {
                GameState.getRightCommand(this).x = Geometry.getScreenWidth() / 2 + 45;
                GameState.getRightCommand(this).y = Geometry.getScreenHeight() - 26;
            }
        } else {
            if (l != null) {
                Resources.getLeftCommand(this).x = Geometry.getScreenWidth() / 2 - 80;
                Resources.getLeftCommand(this).y = Geometry.getScreenHeight() - 26;
            }
            if (r != null) {
                GameState.getRightCommand(this).x = Geometry.getScreenWidth() / 2 + 10;
                GameState.getRightCommand(this).y = Geometry.getScreenHeight() - 26;
            }
        }
        visible = false;
        // The height stays 80 unless there are at least five lines; then it becomes lines ×
        // lineHeight + 20.
        height = 80;
        if (getLines(this).length >= 5) {
            height = getLines(this).length * ConfigAccess.getLineHeight(Geometry.getFont()) + 20;
        }
    }

    public final void show() {
        // Opens over the main menu and registers this box as the current dialog.
        ConfigAccess.showMenu(this, Geometry.getMainMenu(), null, null, null);
        game3.main.MainScreen.currentDialog = this;
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    static {
        // Registers class id 82 when the class loads.
        Static.regClass(82);
        cinitclone();
    }

}
