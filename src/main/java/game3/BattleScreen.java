/*
 * Shows a small selection dialog with two keyboard-selectable rows, and turns the chosen row into
 * a game mode and a title. show() sizes and centres the panel for the screen, sets up the commands
 * and picks the starting row. updateCommands() moves the selection from keys or pointer and sends
 * command 1000, and onMessage() handles 1000 by clearing the current dialog and setting
 * Point2.mode, the title and the input state. paint() draws the panel, the title badge and the
 * menu rows. The static accessors read an instance field only when a status check passes, and
 * return 0 or null otherwise.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class BattleScreen extends MenuScreen2 implements Clickable {

    private int width;
    private int originX;
    private int selected;
    private int left;
    private int top;
    /**
     * Filled by cinitclone() when the class loads and released by clears(); onMessage() passes it
     * to Constants.buildGlyphString together with three derived keys.
     */
    private static short[] glyphCodes;

    public static void cinitclone() {
        glyphCodes = new short[] {2405, 2402, 2408, 2368, 2413, 2402, 2411, 2425, 2413, 2411, 2409};
    }

    public BattleScreen() {
        // A value of -1 matches no row in paint(), so nothing is highlighted until a row is
        // chosen.
        selected = -1;
    }

    // Accessors fall back to a default value when the state check fails.
    public static int getWidth(Object o) {
        return Geometry.status() >= 0 ? ((BattleScreen) o).width : 0;
    }

    public static int getOriginX(Object o) {
        return Guard.status() >= 0 ? ((BattleScreen) o).originX : 0;
    }

    public static int getTop(Object o) {
        return Geometry.status() >= 0 ? ((BattleScreen) o).top : 0;
    }

    public static String getGlyphString(Object o, int a, int b, int c) {
        return ConfigAccess.status() >= 0 ? Constants.buildGlyphString((short[]) o, a, b, c) : null;
    }

    public static int getLeft(Object o) {
        // Unlike most of the accessors, this one needs a status above 0, so a status of exactly 0
        // yields a left edge of 0.
        return ConfigAccess.status() > 0 ? ((BattleScreen) o).left : 0;
    }

    public static int getListValue(Object o) {
        return Guard.status() > 0 ? ConfigAccess.getListValue(o) : 0;
    }

    public static short[] getGlyphCodes() {
        return Resources.status() >= 0 ? BattleScreen.glyphCodes : null;
    }

    public static int getSelected(Object o) {
        return Geometry.status() >= 0 ? ((BattleScreen) o).selected : 0;
    }

    @Override
    public final void updateCommands() {
        if (GameState.getKeyStates()[KEY_UP_CONSTANT] || GameState.getKeyStates()[KEY_LEFT_CONSTANT] || GameState.getKeyStates()[KEY_RIGHT_CONSTANT] || GameState.getKeyStates()[KEY_DOWN_CONSTANT]) {
            // Any of the four direction keys flips between rows 0 and 1; from -1 the first press
            // gives 0.
            selected = (getSelected(this) == 0) ? 1 : 0;
        }
        // The hit area begins 10 pixels in from the left and 45 pixels below the top, and is 70
        // pixels high, which covers two 35-pixel row bands.
        if (Guard.isPointerDown() && Resources.isInArea(getLeft(this) + 10, getTop(this) + 45, getOriginX(this) - 10, 70)) {
            if (Geometry.isPointerPressed()) {
                // Integer division picks the band: with top 60, pointer y 130 gives (130-105)/35 =
                // 0 and y 145 gives 40/35 = 1.
                selected = (Geometry.getPointerY() - (getTop(this) + 45)) / 35;
            }
            // Id 1000 is the same id that rightCommand carries and that onMessage() acts on.
            ConfigAccess.sendCommand(this, 1000, null);
        }
        super.updateCommands();
        Constants.flush();
    }

    @Override
    public final void onMessage(int id, Object o) {
        if (id == 1000) {
            game3.main.MainScreen.currentDialog = null;
            // Row 0 gives mode 0; row 1, and also -1 if nothing was chosen, gives mode 1.
            Point2.mode = (getSelected(this) == 0) ? 0 : 1;
            short[] codes = getGlyphCodes();
            // Each key is a list value XORed with its own constant; they reach getGlyphString in
            // the order s, l, z.
            int z = 0x1ab3aa ^ getListValue(Constants.getSlotKey());
            int s = 0x1ab6a3 ^ getListValue(Geometry.getCursor());
            int l = 0x1aaf34 ^ getListValue(Guard.getCursorY());
            Resources.setTitle(getGlyphString(codes, s, l, z), Point2.mode);
            ConfigAccess.refreshMenu();
            // Input and the cursor are reset after the title is set and the menu refreshed, and
            // only then is the initial delay restored.
            Geometry.flushInput();
            Guard.resetCursor();
            Geometry.setDelay(Resources.getInitialDelay());
        }
    }

    @Override
    public final void paint(Painter g) {
        Constants.setColor(g, 0);
        Constants.fillRect(g, 0, 0, Geometry.getScreenWidth(), Geometry.getScreenHeight());
        Guard.drawBackdrop(g);
        Resources.drawSlot(getLeft(this), getTop(this), getOriginX(this), getWidth(this), g);
        Constants.setColor(g, Guard.getBackColor());
        // The badge is placed at canvasWidth - textWidth/2 - 12 with width textWidth + 22, so it
        // is centred on the x at which the title is drawn with anchor 2; for canvasWidth 120 and
        // text 60 wide, it spans x 78 to 160.
        ConfigAccess.drawPanel(g, Guard.getCanvasWidth() - ConfigAccess.getTextWidth(Geometry.getFont(), Resources.getTitleText()) / 2 - 12, getTop(this) + 7, ConfigAccess.getTextWidth(Geometry.getFont(), Resources.getTitleText()) + 22, 24, 6, 6);
        Constants.setColor(g, Resources.getHighlightColor());
        Geometry.drawRoundBorder(g, Guard.getCanvasWidth() - ConfigAccess.getTextWidth(Geometry.getFont(), Resources.getTitleText()) / 2 - 12, getTop(this) + 7, ConfigAccess.getTextWidth(Geometry.getFont(), Resources.getTitleText()) + 22, 24, 6, 6);
        Guard.drawText(Geometry.getFont(), g, Resources.getTitleText(), Guard.getCanvasWidth(), getTop(this) + 12, 2);
        String[] sg = Guard.getMenuItems();
        // Rows start 50 below the top and repeat every 35 pixels at 28 high; row 0 is drawn at
        // 50–78, inside its 45–80 hit band.
        int base = getTop(this) + 50;
        for (int q = 0; q < sg.length; q++) {
            Constants.setColor(g, Guard.getBackColor());
            Constants.fillRect(g, getLeft(this) + 10, base + q * 35, getOriginX(this) - 20, 28);
            Constants.setColor(g, 0x574949);
            Geometry.drawBorder(g, getLeft(this) + 10, base + q * 35, getOriginX(this) - 20, 28);
            // The selected row is painted again over its plain fill, with the highlight colour and
            // a lighter border.
            if (q == getSelected(this)) {
                Constants.setColor(g, Resources.getHighlightColor());
                Constants.fillRect(g, getLeft(this) + 10, base + q * 35, getOriginX(this) - 20, 28);
                Constants.setColor(g, 0xA8A8A8);
                Geometry.drawBorder(g, getLeft(this) + 10, base + q * 35, getOriginX(this) - 20, 28);
            }
            Guard.drawText(Constants.getTextFont(), g, sg[q], getLeft(this) + getOriginX(this) / 2, base + q * 35 + 8, 2);
        }
        super.paint(g);
        Guard.drawCommands(g, Constants.getOwnerY(this), Geometry.getLeftCommand(this), Guard.getRightCommand(this));
    }

    @Override
    public final void onHide() {
        // The index wraps back to 100 once it exceeds three screen widths plus 100; for example,
        // on a 240-wide screen the limit is 820.
        GameScreen.hoverIndex = Constants.getTick() + 1;
        if (GameScreen.hoverIndex > Geometry.getScreenWidth() * 3 + 100) {
            GameScreen.hoverIndex = 100;
        }
        super.onHide();
    }

    @Override
    public final void show() {
        GameScreen.screenHeight = Geometry.getScreenHeight();
        if (Geometry.getGameMode() == 2) {
            Guard.layoutCommands();
        } else {
            Constants.phase();
            Guard.layoutCommands();
        }
        super.show();
        if (Resources.getPendingRequest() != null) {
            GameScreen.instance = null;
        }
        // The roll is the random value modulo 9, cast to a byte; a roll of 5, or phase 6, forces
        // direction 4.
        byte roll = (byte) (GameState.nextRandom() % 9L);
        TileMap.direction = roll;
        if (roll == 5 || Constants.phase() == 6) {
            TileMap.direction = (byte) 4;
        }
        GameState.setLocked(true);
        GameScreen.hoverIndex = 100;
        // originX serves as the panel's horizontal extent and width as its vertical extent, as the
        // left and top formulas below show.
        originX = 170;
        this.width = 175;
        // Screens 128 wide, or 208 or fewer tall, get the smaller 126 by 160 panel.
        if (Geometry.getScreenWidth() == 128 || Geometry.getScreenHeight() <= 208) {
            originX = 126;
            this.width = 160;
        }
        // On a 240 by 320 screen this gives left 120 - 85 = 35 and top 160 - 87 = 73.
        left = Geometry.getScreenWidth() / 2 - getOriginX(this) / 2;
        top = Geometry.getScreenHeight() / 2 - getWidth(this) / 2;
        if (Geometry.getScreenHeight() <= 250) {
            top = getTop(this) - 10;
        }
        rightCommand = new Message2(Resources.isNewGame() ? Constants.getAltLabel() : ConfigAccess.getStartLabel(), this, 1000, null);
        centerCommand = new Message2(Resources.getLabel(), ConfigAccess.getListener(), 8885, null);
        // A new game starts with no row selected; otherwise row 0 is preselected.
        selected = -1;
        if (!Resources.isNewGame()) {
            selected = 0;
        }
        // On wide screens in a new game, the left and right commands are placed by hand on a row
        // 26 pixels above the bottom.
        if (Resources.isNewGame() && Geometry.getScreenWidth() >= 320) {
            Geometry.getLeftCommand(this).x = Geometry.getScreenWidth() / 2 - 35;
            Guard.getRightCommand(this).x = Geometry.getScreenWidth() / 2 + 88;
            Guard.getRightCommand(this).y = Geometry.getScreenHeight() - 26;
            Geometry.getLeftCommand(this).y = Geometry.getScreenHeight() - 26;
        }
    }

    public static void clears() {
        glyphCodes = null;
    }

    private static final int KEY_LEFT_CONSTANT = 4;
    private static final int KEY_UP_CONSTANT = 2;
    private static final int KEY_RIGHT_CONSTANT = 6;
    private static final int KEY_DOWN_CONSTANT = 8;

    static {
        // Registers class id 7 and fills glyphCodes when the class loads.
        Static.regClass(7);
        cinitclone();
    }
}
