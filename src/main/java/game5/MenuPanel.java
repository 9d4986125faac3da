/*
 * Shows a message, wrapped into a box, above a one-line text input, with buttons along the bottom.
 * The constructor sizes the field from the margin and binds it through Game. setContent then
 * clears the field, wraps the message, installs the buttons and makes this screen the current
 * dialog. Draw uses the lines that setContent wraps.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

public final class MenuPanel extends BaseScreen {

    private int margin = 40;
    public MultiTapTextField textBox;
    private String[] lines;

    public MenuPanel() {
        // Narrow screens get a smaller side margin
        if (AppConstants.getScreenWidth() <= 176)
            margin = 10;
        textBox = new MultiTapTextField();

        textBox.inputState = margin + 10;
        textBox.lineCount = AppConstants.getScreenHeight() - StringPool.getFontHeight() - 43;
        // Uses the same inset on both sides, so a 240-wide screen with margin 40 gives 240 - 50*2
        // = 140.
        textBox.width = AppConstants.getScreenWidth() - (margin + 10) * 2;
        // One font line tall plus 2 pixels.
        textBox.height = StringPool.getFontHeight() + 2;
        textBox.caretVisible = true;

        receiver = Game.bindTextBox(textBox);
    }

    @Override
    public final void refreshAll() {
        StateAccess.resetState(textBox);
        super.refreshAll();
    }

    @Override
    public final void handleKey(final int l) {
        // The field sees each key before the base screen handles it.
        StringConstants.processKey(textBox, l);
        super.handleKey(l);
    }

    @Override
    public final void draw(final ScaledGraphics g) {
        AppConstants.beginFrame();
        // The box is 69 high and its top sits 77 above the screen bottom, raised further by the
        // header offset. Its width matches the wrap width in setContent.
        StateAccess.drawMenuBox(g, margin, AppConstants.getScreenHeight() - 77 - StateAccess.getHeaderOffset(),
                AppConstants.getScreenWidth() - (margin << 1), 69, lines);
        StringConstants.paintTextBox(textBox, g);
        super.draw(g);
    }

    public final void setContent(String message, Button right, int input) {
        try {
            // The field is emptied before its mode changes, so earlier input does not carry into
            // the new dialog.
            Arrays.clear(textBox, StringPool.getEmptyValue());
            StringConstants.setMode(textBox, input);
            lines = StringConstants.wrapText(AppConstants.getTextFont(), message,
                    AppConstants.getScreenWidth() - (margin << 1));
            super.titleBar = new Button(StringConstants.getOkLabel(), AppConstants.getButtonImage(),
                    8882, null);
            this.bottomBar = right;

            // All three buttons share the row 26 above the bottom, offset from the horizontal
            // centre by -160, -35 and +88.
            if (StringConstants.getLeftButton(this) != null) {
                StringConstants.getLeftButton(this).x = AppConstants.getScreenWidth() / 2 - 160;
                StringConstants.getLeftButton(this).y = AppConstants.getScreenHeight() - 26;
            }
            if (StateAccess.getMiddleButton(this) != null) {
                StateAccess.getMiddleButton(this).x = AppConstants.getScreenWidth() / 2 - 35;
                StateAccess.getMiddleButton(this).y = AppConstants.getScreenHeight() - 26;
            }
            if (Game.getRightButton(this) != null) {
                Game.getRightButton(this).x = AppConstants.getScreenWidth() / 2 + 88;
                Game.getRightButton(this).y = AppConstants.getScreenHeight() - 26;
            }
            GameCanvas.currentDialog = this;
        } catch (Exception e) {
            // Any failure is only logged, so earlier steps stay applied and the current dialog may
            // not be set.
            StringPool.logException(e);
        }
    }
}
