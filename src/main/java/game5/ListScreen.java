/*
 * Shows a centred two-row choice panel and acts on the chosen row. show() sizes and places the
 * panel, builds the buttons and sets the starting selection. processKeys() changes the selection
 * from direction keys or a pointer tap, and handleEvent() acts on command 1000. That command
 * stores the mode, shows a text built from keyTable, resets shared state and switches screen.
 * paint() draws the panel, its caption and the rows, with the selected row highlighted, reading
 * the fields through the guarded static accessors.
 */
package game5;

import app.main4.AppConstants;
import app.main4.Game;
import app.main4.GameCanvas;
import app.main4.StringConstants;

public final class ListScreen extends PointerMenu implements Paintable {

    /**
     * Panel geometry in pixels, set in show() and read by both paint() and the pointer hit test.
     */
    private int width;

    private int height;

    private int x;

    private int y;

    /**
     * -1 means no row is chosen yet, which is the online start state; otherwise 0 or 1 selects the
     * first or second row.
     */
    private int selected = -1;

    private static short[] keyTable;
    static { Static.regClass(7); cinitclone(); }

    public static void cinitclone() {
        keyTable = new short[] { 2405, 2402, 2408, 2368, 2413, 2402, 2411, 2425, 2413, 2411, 2409 };
    }

    // Guarded accessors: each falls back to a default when its probe check fails.
    public static int readHeight(Object o) { return AppConstants.probe() >= 0 ? ((ListScreen) o).height : 0; }
    public static int readWidth(Object o) { return StateAccess.probe() >= 0 ? ((ListScreen) o).width : 0; }
    public static int readY(Object o) { return AppConstants.probe() >= 0 ? ((ListScreen) o).y : 0; }
    public static String textOf(Object o, int off, int gate, int key) { return Arrays.probe() >= 0 ? StringPool.toText((short[]) o, off, gate, key) : null; }
    public static int readX(Object o) { return Arrays.probe() > 0 ? ((ListScreen) o).x : 0; }
    public static int sizeOf(Object o) { return StateAccess.probe() > 0 ? Arrays.lengthOf(o) : 0; }
    public static short[] keyTable() { return StringConstants.probe() >= 0 ? keyTable : null; }
    public static int readSelected(Object o) { return AppConstants.probe() >= 0 ? ((ListScreen) o).selected : 0; }

    @Override
    public final void processKeys() {
        if (Game.keyStates()[2] || Game.keyStates()[4] ||
            Game.keyStates()[6] || Game.keyStates()[8]) {
            // Any of these four keys toggles between rows 0 and 1; from -1 it goes to 0, because
            // -1 is not 0.
            selected = readSelected(this) == 0 ? 1 : 0;
        }
        if (StateAccess.hasPointerInput()
                && StringConstants.isInside(readX(this) + 10, readY(this) + 45, readWidth(this) - 10, 70)) {
            if (AppConstants.wasPressed()) {
                // Maps the pointer to a row index, for example 30 px below y+45 gives 0 and 50 px
                // below gives 1.
                selected = (AppConstants.pointerY() - (readY(this) + 45)) / 35;
            }
            // Whenever pointer input is present inside the area, command 1000 is sent to this
            // screen, whether or not a press was detected.
            Arrays.sendEvent(this, 1000, null);
        }
        super.processKeys();
        StringPool.reset();
    }
    @Override
    public final void handleEvent(int cmdId, Object data) {
        switch (cmdId) {
            case 1000:
                GameCanvas.currentDialog = null;
                // Only row 0 gives mode 0; row 1, or no selection (-1), gives mode 1.
                int mode = (readSelected(this) == 0) ? 0 : 1;
                Point.mode = mode;

                short[] keyTable = keyTable();
                // Each key argument is a constant XORed with the size sizeOf reports for a
                // different object, so the shown text depends on those sizes; sizeOf yields 0 when
                // its probe fails.
                int seedKey = sizeOf(StringPool.current());
                int xorKey = 0x1ab6a3 ^ sizeOf(AppConstants.seed());
                int ivKey  = 0x1aaf34 ^ sizeOf(StateAccess.altItem());

                String text = textOf(keyTable, xorKey, ivKey, 0x1ab3aa ^ seedKey);
                StringConstants.show(text, mode);

                // Pending state is flushed and reset before the screen switch, which comes last.
                Arrays.flushAll();
                AppConstants.resetState();
                StateAccess.resetFlags();
                AppConstants.switchTo(StringConstants.nextScreen());
                break;
        }
    }

    @Override
    public final void onDismiss() {
        // The counter resumes one past the current tick count and wraps to 100 past
        // 3×screenWidth+100, for example past 820 on a 240 px wide screen.
        GameScreen2.countH = StringPool.tickCount() + 1;
        if (GameScreen2.countH > AppConstants.screenWidth() * 3 + 100) {
            GameScreen2.countH = 100;
        }
        super.onDismiss();
    }

    @Override
    public final void show() {
        GameScreen2.contentHeight = AppConstants.screenHeight();
        if (AppConstants.screenMode() == 2) {
            StateAccess.init();
        } else {
            StringPool.advance();
            StateAccess.init();
        }
        super.show();
        if (StringConstants.pending() != null) {
            GameScreen2.instance = null;
        }
        // Random phase in 0..8, with 5 replaced by 4 below. Because of short-circuiting,
        // StringPool.advance() is only called here when the phase is not 5.
        BoardRenderer.phase = (byte)(Game.nextRandom() % 9L);
        if (BoardRenderer.phase == 5 || StringPool.advance() == 6) {
            BoardRenderer.phase = 4;
        }
        Game.setDirty(true);


        GameScreen2.countH = 100;
        // Default panel size is 170×175, shrunk to 126×160 on 128 px wide or short (≤208 px)
        // screens.
        width = 170;
        height = 175;
        if (AppConstants.screenWidth() == 128 || AppConstants.screenHeight() <= 208) {
            width = 126;
            height = 160;
        }
        // Centres the panel, for example on 240×320 with the default size: x=120-85=35,
        // y=160-87=73.
        x = AppConstants.screenWidth() / 2 - readWidth(this) / 2;
        y = AppConstants.screenHeight() / 2 - readHeight(this) / 2;
        if (AppConstants.screenHeight() <= 250) {
            y = readY(this) - 10;
        }
        // The right button posts command 1000 back to this screen, which runs handleEvent; the
        // middle one sends 8885 to a separate listener.
        rightCommand = new Button(StringConstants.isOnline() ?
            StringPool.labelText() : Arrays.defaultLabel(), this, 1000, null);
        middleCommand = new Button(StringConstants.buttonText(),
            Arrays.listener(), 8885, null);
        // Online play starts with no row chosen, while offline preselects row 0.
        selected = -1;
        if (!StringConstants.isOnline()) {
            selected = 0;
        }
        // On wide online screens, both soft buttons are placed around the centre, 26 px above the
        // bottom edge.
        if (StringConstants.isOnline() && AppConstants.screenWidth() >= 320) {
            AppConstants.leftButton(this).x = AppConstants.screenWidth() / 2 - 35;
            StateAccess.rightButton(this).x = AppConstants.screenWidth() / 2 + 88;
            AppConstants.leftButton(this).y = StateAccess.rightButton(this).y =
                    AppConstants.screenHeight() - 26;
        }
    }

    @Override
    public final void paint(ScaledGraphics gv) {
        StringPool.setColor(gv, 0);
        StringPool.fillRect(gv, 0, 0, AppConstants.screenWidth(), AppConstants.screenHeight());
        StateAccess.drawHeader(gv);
        StringConstants.drawPanel(readX(this), readY(this), readWidth(this), readHeight(this), gv);
        StringPool.setColor(gv, StateAccess.primaryColor());
        // The caption box is the text width plus 22 px wide, offset around panelWidth() rather
        // than x, and drawn filled and then outlined with the same geometry.
        Arrays.drawRoundBox(gv, StateAccess.panelWidth() - Arrays.textWidth(AppConstants.font(),
            StringConstants.caption()) / 2 - 12, readY(this) + 7, Arrays.textWidth(AppConstants.font(),
            StringConstants.caption()) + 22, 24, 6, 6);
        StringPool.setColor(gv, StringConstants.highlightColor());
        AppConstants.drawBorder(gv, StateAccess.panelWidth() - Arrays.textWidth(
            AppConstants.font(), StringConstants.caption()) / 2 - 12, readY(this) + 7,
            Arrays.textWidth(AppConstants.font(), StringConstants.caption()) + 22, 24, 6, 6);
        StateAccess.drawText(AppConstants.font(), gv, StringConstants.caption(), StateAccess.panelWidth(),
            readY(this) + 12, 2);

        String[] menuItems = StateAccess.menuItems();
        int itemY = readY(this) + 50;
        // Each row is 28 px tall on a 35 px pitch from y+50. The selected row is drawn again over
        // the plain one in the highlight colour.
        for (int i = 0; i < menuItems.length; i++) {
            StringPool.setColor(gv, StateAccess.primaryColor());
            StringPool.fillRect(gv, readX(this) + 10, i * 35 + itemY, readWidth(this) - 20, 28);
            StringPool.setColor(gv, 5720393);
            AppConstants.drawFrame(gv, readX(this) + 10, i * 35 + itemY, readWidth(this) - 20, 28);
            if (i == readSelected(this)) {
                StringPool.setColor(gv, StringConstants.highlightColor());
                StringPool.fillRect(gv, readX(this) + 10, i * 35 + itemY, readWidth(this) - 20, 28);
                StringPool.setColor(gv, 11053224);
                AppConstants.drawFrame(gv, readX(this) + 10, i * 35 + itemY, readWidth(this) - 20, 28);
            }
            StateAccess.drawText(StringPool.defaultFont(), gv, menuItems[i], readX(this) + readWidth(this) / 2,
                    i * 35 + itemY + 8, 2);
        }
        super.paint(gv);
        StateAccess.drawButtons(gv, StringPool.middleButton(this), AppConstants.leftButton(this), StateAccess.rightButton(this));
    }

    /**
     * After this, keyTable() returns null until cinitclone() runs again.
     */
    public static void clears() { keyTable = null; }
}
