/*
 * Shows a message panel anchored near the bottom of the screen, with up to three buttons.
 * setContent() wraps the text to the panel width, places the buttons and sizes the box from the
 * line count. show() then makes this the current dialog. draw() centres the wrapped lines in the
 * box, with an optional icon above them, and refreshAll() counts remaining down, calling
 * AppConstants.finish() once near the end.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

public final class MessageBox extends BaseScreen {

    private String[] lines;
    private int boxHeight;
    /**
     * Side margin of the panel, reduced to 10 on screens 176 px wide or less; the panel is the
     * screen width minus twice this.
     */
    private int margin = 30;


    /**
     * Cleared by setContent().
     */
    public boolean ready;

    /**
     * Countdown of refresh ticks; 0 means no countdown is running.
     */
    public int remaining;
    static { Static.regClass(82); cinitclone(); }
    public static void cinitclone() {}
    public static void clears() {}
    public MessageBox() {
        if (AppConstants.screenWidth() <= 176) margin = 10;
    }

    // Guarded accessors: each falls back to a default when its probe check fails.
    public static String[] readLines(Object o) { return StateAccess.probe() >= 0 ? ((MessageBox) o).lines : null; }
    public static int readMargin(Object o) { return Game.probe() >= 0 ? ((MessageBox) o).margin : 0; }
    public static int readBoxHeight(Object o) { return AppConstants.probe() >= 0 ? ((MessageBox) o).boxHeight : 0; }

    @Override
    public final void refreshAll() {
        if (StateAccess.readRemaining(this) > 0) {
            // Checked after decrementing, so finish() runs when the value drops from 2 to 1. For
            // example 3 gives 2, then 1 with finish and reset to 0, but a start value of 1 just
            // drops to 0 without finish().
            remaining = StateAccess.readRemaining(this) - 1;
            if (StateAccess.readRemaining(this) == 1) {
                AppConstants.finish();
                remaining = 0;
            }
        }
        super.refreshAll();
    }

    @Override
    public final void draw(ScaledGraphics gv) {
        // The box bottom sits 38 px above the screen bottom.
        int contentY = AppConstants.screenHeight() - readBoxHeight(this) - 38;
        StringConstants.drawPanel(readMargin(this), contentY,
            AppConstants.screenWidth() - (readMargin(this) << 1), readBoxHeight(this), gv);

        // Centres the text block, for example a box 80 px tall with 3 lines of 16 px gives
        // (80-48)/2-2 = 14 below the box top.
        int startY = contentY + (readBoxHeight(this) - readLines(this).length
            * Arrays.lineHeight(AppConstants.font())) / 2 - 2;
        int y = startY;

        // An icon pushes the text down 8 px and is drawn 12 px above the first line.
        if (Arrays.hasIcon(this)) {
            y += 8;
            AppConstants.drawIcon(StateAccess.panelWidth(), y - 12, gv);
        }

        for (int i = 0; i < readLines(this).length; i++) {
            StateAccess.drawText(AppConstants.font(), gv, readLines(this)[i], StateAccess.panelWidth(), y, 2);
            y += Arrays.lineHeight(AppConstants.font());
        }

        super.draw(gv);
    }

    public final void setContent(String text, Button tb, Button bb, Button rb) {
        // Wrap width leaves 20 px padding each side inside the panel, for example 240-(60+40)=140
        // px with a 30 px margin.
        lines = StringConstants.wrapLines(AppConstants.font(), text,
                AppConstants.screenWidth() - ((readMargin(this) << 1) + 40));
        titleBar = tb;
        bottomBar = bb;
        sideBar = rb;
        // With a bottom button at centre-35, the other two sit at -115 and +45; without it they
        // sit at -80 and +10, all 26 px above the screen bottom.
        if (bb != null) {
            StateAccess.bottomButton(this).x = AppConstants.screenWidth() / 2 - 35;
            StateAccess.bottomButton(this).y = AppConstants.screenHeight() - 26;
            if (tb != null) {
                StringConstants.titleButton(this).x = AppConstants.screenWidth() / 2 - 115;
                StringConstants.titleButton(this).y = AppConstants.screenHeight() - 26;
            }
            if (rb != null) {
                Game.sideButton(this).x = AppConstants.screenWidth() / 2 + 45;
                Game.sideButton(this).y = AppConstants.screenHeight() - 26;
            }
        } else {
            if (tb != null) {
                StringConstants.titleButton(this).x = AppConstants.screenWidth() / 2 - 80;
                StringConstants.titleButton(this).y = AppConstants.screenHeight() - 26;
            }
            if (rb != null) {
                Game.sideButton(this).x = AppConstants.screenWidth() / 2 + 10;
                Game.sideButton(this).y = AppConstants.screenHeight() - 26;
            }
        }
        ready = false;
        // Up to four lines use a fixed 80 px box; five or more use 20 + lines×lineHeight, for
        // example 6 lines of 15 px give 110.
        boxHeight = 80;
        if (readLines(this).length >= 5) {
            boxHeight = 20 + readLines(this).length * Arrays.lineHeight(
                AppConstants.font());
        }
    }

    public final void show() {
        Arrays.configure(this, AppConstants.defaultText(), null, null, null);
        GameCanvas.currentDialog = this;
    }
}
