package unnamed;

import main.Texts;
import main.StringConstants;
import main.StringConstants2;

public final class OptionsPanel extends BaseWidget {

    /**
     * Inset used on both sides of the option list: 40 by default, 10 when the screen is at most
     * 176 wide, so a 240-wide screen leaves 240 - 2*40 = 160 for content.
     */
    private int margin;
    public ListBox layout;
    private String[] options;

    static {
        Static.regClass(87);
        cinitclone();
    }

    public static void cinitclone() {}

    public OptionsPanel() {
        this.margin = 40;
        if (Texts.getScreenWidth() <= 176) {
            this.margin = 10;
        }

        this.layout = new ListBox();

        // Sprite layout is derived from the margin as read through getHeight: with width 240 and
        // margin 40, tag is 50 and y is 240 - 50*2 = 140; if the guard in getHeight fails the
        // margin reads as 0, giving tag 10.
        StringConstants.getSprite(this).tag = getHeight(this) + 10;
        StringConstants.getSprite(this).focusItem = Texts.getScreenHeight() - FieldAccessors.getCellSize() - 43;
        StringConstants.getSprite(this).y = Texts.getScreenWidth() - (getHeight(this) + 10) * 2;
        StringConstants.getSprite(this).width = FieldAccessors.getCellSize() + 2;
        StringConstants.getSprite(this).selected = true;

        // The binder is created only after every sprite field above has been set.
        super.binder = StringConstants.createBinder(StringConstants.getSprite(this));
    }

    // Reads the margin only while the guard check passes, otherwise 0.
    public static int getHeight(Object editor) {
        int height = 0;
        if (StringConstants.checkIndex() >= 0) {
            height = ((OptionsPanel) editor).margin;
        }
        return height;
    }

    // Reads the option lines only while the guard check passes, otherwise null.
    public static String[] getOptions(Object editor) {
        String[] options = null;
        if (FieldAccessors.getFlag() < 0) {
            options = ((OptionsPanel) editor).options;
        }
        return options;
    }

    @Override
    public final void refresh() {
        // The sprite is updated before the base widget refreshes.
        FieldAccessors2.updateSprite(StringConstants.getSprite(this));
        super.refresh();
    }

    @Override
    public final void handleKeyCode(int keyCode) {
        // The key code sets the sprite's row index before the base class handles the key.
        StringConstants2.setRowIndex(StringConstants.getSprite(this), keyCode);
        super.handleKeyCode(keyCode);
    }

    @Override
    public final void draw(ScaledGraphics g) {
        Texts.prepareFrame();
        // The list is drawn at x = margin, with width screenWidth - 2*margin and a fixed height of
        // 69, starting 77 plus the item offset above the bottom; on a 240x320 screen with margin
        // 40 that is width 160 and y = 243 - offset.
        FieldAccessors2.drawOptionList(g, getHeight(this), (Texts.getScreenHeight() - 77) - FieldAccessors2.getItemOffset(), (Texts.getScreenWidth() - (getHeight(this) << 1)), 69, (getOptions(this)));
        StringConstants2.paintSprite(StringConstants.getSprite(this), g);
        super.draw(g);
    }

    public final void show(String title, Sprite2 thirdSprite, int textIndex) {
        try {
            Console.addEntry(StringConstants.getSprite(this), FieldAccessors.getDefaultName());
            StringConstants2.setTextIndex(StringConstants.getSprite(this), textIndex);

            // Lines are built for the same width the draw call uses, so the text fits the drawn
            // list.
            options = StringConstants2.buildOptions(Texts.getTitle(), title, Texts.getScreenWidth() - (getHeight(this) << 1));
            primaryTimer = new Sprite2(StringConstants2.getDefaultFont(), Texts.getDefaultX(), 8882, null);
            secondaryTimer = thirdSprite;
            // Each button sprite is placed 26 above the bottom at a fixed offset from the
            // horizontal centre (-160, -35, +88), and absent sprites are skipped.
            if (StringConstants2.getBackSprite(this) != null) {
                StringConstants2.getBackSprite(this).x = Texts.getScreenWidth() / 2 - 160;
                StringConstants2.getBackSprite(this).y = Texts.getScreenHeight() - 26;
            }
            if (FieldAccessors2.getSecondarySprite(this) != null) {
                FieldAccessors2.getSecondarySprite(this).x = Texts.getScreenWidth() / 2 - 35;
                FieldAccessors2.getSecondarySprite(this).y = Texts.getScreenHeight() - 26;
            }
            if (StringConstants.getThirdSprite(this) != null) {
                StringConstants.getThirdSprite(this).x = Texts.getScreenWidth() / 2 + 88;
                StringConstants.getThirdSprite(this).y = Texts.getScreenHeight() - 26;
            }

            // The panel becomes the current screen only if setup finished; an exception goes to
            // handleError and leaves the screen unchanged.
            main.GameCanvas.currentScreen = this;
        } catch (Exception e) {
            FieldAccessors.handleError(e);
        }
    }

    public static void clears() {}
}
