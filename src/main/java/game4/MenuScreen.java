/*
 * Shows a centred box with a title and a list of options that can be picked with keys or by touch.
 * activate sizes and places the box, creates the confirm and centre commands, and sets the
 * starting selection. processKeys and the confirm command both lead to message 1000. onMessage
 * then reduces the selection to 0 or 1, writes it to Coord.mode, stores it through
 * Lists.storeCode, and refreshes and flushes the display. paint draws the rows from the menu
 * items, with the selected row highlighted.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

// MenuScreen: Menu with a selectable list of options
public final class MenuScreen
    extends CommandScreen
    implements Listener
{
    private int  x;
    private int  y;
    private int  width;
    private int  height;
    /**
     * -1 means no row is selected and matches no row in paint; activate sets -1 when save data
     * exists and 0 otherwise.
     */
    private int  selectedIndex = -1;

    // Encoded string data, decoded through getKeyString
    private static short[] keyData;

    static  { Static.regClass(7); cinitclone(); }

    /**
     * Fills keyData with eleven values; the static initializer calls it, so the array is set
     * before getKeyString can read it, and clears sets it back to null.
     */
    public static void cinitclone() {
        short[] d = new short[11];
        d[0]  = 2405; d[1]  = 2402; d[2]  = 2408;
        d[3]  = 2368; d[4]  = 2413; d[5]  = 2402;
        d[6]  = 2411; d[7]  = 2425; d[8]  = 2413;
        d[9]  = 2411; d[10] = 2409; keyData = d;
    }

    public static int getHeight(Object self) { return Display2.checkState() < 0 ? 0 : ((MenuScreen)self).height; }
    public static int getWidth(Object self) { return CodecUtil.checkFlag() < 0 ? 0 : ((MenuScreen)self).width; }
    public static int getY(Object self) { return Display2.checkState() < 0 ? 0 : ((MenuScreen)self).y; }

    /**
     * Returns null when ResourceAccess.isReady is negative; otherwise ValueAccessors.copyChars
     * builds the string from the array using the given offset, length and XOR key.
     */
    public static String getKeyString(Object keyArray, int offset, int length, int xorKey) {
        return ResourceAccess.isReady() < 0 ? null : ValueAccessors.copyChars(((short[])keyArray), offset, length, xorKey);
    }

    /**
     * Unlike the other getters, this one needs a positive ready value and returns 0 otherwise.
     */
    public static int getX(Object self) {
        return ResourceAccess.isReady() > 0 ? ((MenuScreen)self).x : 0;
    }

    public static int getSafeInt(Object obj) {
        return (CodecUtil.checkFlag() > 0) ? ResourceAccess.getIntField(obj) : 0;
    }

    public static short[] getKeyData() {
        return (Lists.checkStatus() < 0) ? null : keyData;
    }

    public static int getSelectedIndex(Object self) {
        return Display2.checkState() < 0 ? 0 : ((MenuScreen)self).selectedIndex;
    }

    @Override
	public final void processKeys() {
        // Any of key slots 2, 4, 6 or 8 toggles between the two rows: 0 becomes 1, and any other
        // value, including -1, becomes 0.
        if (SafeAccessors.getKeyStates()[2] || SafeAccessors.getKeyStates()[4] || SafeAccessors.getKeyStates()[6] || SafeAccessors.getKeyStates()[8]) {
			if (MenuScreen.getSelectedIndex(this) == 0) {

				this.selectedIndex = 1;
			}
			else {
				this.selectedIndex = 0;
			}
        }
		// The touch area starts 10 pixels inside the box and 45 pixels below its top and covers
		// two 35-pixel rows. With the box top at 73, a press at y 160 selects (160 - 118) / 35 =
		// 1. Message 1000 is posted whenever the area test passes.
		if (CodecUtil.isTouchEnabled() && Lists.isInRect(MenuScreen.getX(this) + 10, (MenuScreen.getY(this) + 44) + 1, MenuScreen.getWidth(this) - 10, 70)) {
			if (Display2.isPointerPressed()) {
				this.selectedIndex = (Display2.getPointerY() - (MenuScreen.getY(this) + 45)) / 35;
			}
			ResourceAccess.postMessage(this, 1000, null);
		}
		super.processKeys();
		ValueAccessors.flushKeys();
    }

    @Override
    public final void onMessage(int eventCode, Object arg) {
        switch (eventCode) {
        case 1000:
            {
                GameMain.currentDialog = null;
                // Any value other than 0, including -1, becomes 1, so Coord.mode and the stored
                // code only ever get 0 or 1.
                int selected = MenuScreen.getSelectedIndex(this);
                if (selected == 0) {
                    selected = 0;
                } else {
                    selected = 1;
                }
                Coord.mode = selected;
                short[] keyData = MenuScreen.getKeyData();
                int entryValue = MenuScreen.getSafeInt(ValueAccessors.getEntry());
                // Each argument is a fixed constant XORed with a value read through getSafeInt,
                // which yields 0 when CodecUtil.checkFlag is not positive.
                String key = MenuScreen.getKeyString(keyData, 0x1ab6a3 ^ MenuScreen.getSafeInt(Display2.getPendingItem()), 0x1aaf34 ^ MenuScreen.getSafeInt(CodecUtil.getSecondEntry()), 0x1ab3aa ^ entryValue);
                Lists.storeCode(key, selected);
                ResourceAccess.refresh();
                Display2.flushFrame();
                CodecUtil.commitFrame();
                Display2.setSelection(Lists.getSelection());
                break;
            }
        }
    }

    @Override
    public final void paint(ScaledGraphics g) {
        // Clears the screen to black, then draws the backdrop and the box. The title pill is
        // filled and then outlined with the same geometry; text 60 pixels wide gives a pill from
        // centre - 42 that is 82 pixels wide.
        ValueAccessors.setColor(g, 0);
        ValueAccessors.fillRect(g, 0, 0, Display2.getWidth(), Display2.getHeight());
        CodecUtil.drawBackdrop(g);
        Lists.drawBox(MenuScreen.getX(this), MenuScreen.getY(this), MenuScreen.getWidth(this), MenuScreen.getHeight(this), g);
        ValueAccessors.setColor(g, CodecUtil.getColor());
        ResourceAccess.fillRoundRect(g, 
                                  CodecUtil.getCenterX() - (ResourceAccess.textWidth(Display2.getFont(), Lists.getLabel()) / 2) - 12, 
                                  MenuScreen.getY(this) + 7, 
                                  ResourceAccess.textWidth(Display2.getFont(), Lists.getLabel()) + 22, 
                                  24, 6, 6);
        ValueAccessors.setColor(g, Lists.getHighlightColor());
        Display2.drawRoundRect(g, 
                                    CodecUtil.getCenterX() - (ResourceAccess.textWidth(Display2.getFont(), Lists.getLabel()) / 2) - 12, 
                                    MenuScreen.getY(this) + 7, 
                                    ResourceAccess.textWidth(Display2.getFont(), Lists.getLabel()) + 22, 
                                    24, 6, 6);
        CodecUtil.drawText(Display2.getFont(), g, Lists.getLabel(), CodecUtil.getCenterX(), MenuScreen.getY(this) + 12, 2);
        String[] labels = CodecUtil.getMenuItems();
        // Rows start 50 pixels below the box top, each 28 pixels high on a 35-pixel pitch, with a
        // 10-pixel inset on the left and the right.
        int startY = MenuScreen.getY(this) + 50;
        int row = 0;
        while (true) {
            if (row >= labels.length) {
                break;
            }

            ValueAccessors.setColor(g, CodecUtil.getColor());
            ValueAccessors.fillRect(g, MenuScreen.getX(this) + 10, startY + row * 35, MenuScreen.getWidth(this) - 20, 28);
            ValueAccessors.setColor(g, 5720393);
            Display2.drawRect(g, 
                                       MenuScreen.getX(this) + 10, 
                                       startY + row * 35, 
                                       MenuScreen.getWidth(this) - 20, 
                                       28);

            // The selected row is painted over with the highlight colour and a different outline
            // before its label is drawn.
            if (row == MenuScreen.getSelectedIndex(this)) {
                ValueAccessors.setColor(g, Lists.getHighlightColor());
                ValueAccessors.fillRect(g, MenuScreen.getX(this) + 10, startY + row * 35, MenuScreen.getWidth(this) - 20, 28);
                ValueAccessors.setColor(g, 11053224);
                Display2.drawRect(g, 
                                           MenuScreen.getX(this) + 10, 
                                           startY + row * 35, 
                                           MenuScreen.getWidth(this) - 20, 
                                           28);
            }
            CodecUtil.drawText(ValueAccessors.getMenuFont(), g, labels[row], MenuScreen.getX(this) + MenuScreen.getWidth(this) / 2, startY + row * 35 + 8, 2);
            ++row;
        }
		
        super.paint(g);
        CodecUtil.drawCursor(g, ValueAccessors.getCursorIndex(this), Display2.getFirstItem(this), CodecUtil.getSecondItem(this));
    }

    @Override
    public final void onShow() {
        // Moves cameraX to one past the tick and wraps it back to 100 once it passes three screen
        // widths plus 100.
        GameScreen.cameraX = ValueAccessors.getTick() + 1;
        if (GameScreen.cameraX > Display2.getWidth() * 3 + 100) {
            GameScreen.cameraX = 100;
        }
		
        super.onShow();
    }


    @Override
    public final void activate() {
        GameScreen.screenHeight = Display2.getHeight();
        if (Display2.getScene() == 2) {
            CodecUtil.prepareFrame();
        }
		else {

            ValueAccessors.getMode();
            CodecUtil.prepareFrame();
        }
		
        super.activate();
        if (Lists.getDialog() != null) {
            GameScreen.instance = null;
        }
		

        // Takes the remainder of the random value by 9 and replaces it with 4 when it is 5 or when
        // the mode is 6.
        MapRenderer.byteC = (byte)(SafeAccessors.getRandomValue() % 9L);
        if (MapRenderer.byteC == 5 || ValueAccessors.getMode() == 6) {
            MapRenderer.byteC = 4;
        }
		
		SafeAccessors.setEnabled(true);
        GameScreen.cameraX = 100;
        // The box is 170 by 175, or 126 by 160 on 128-wide or screens 208 or fewer pixels tall. It
        // is centred and raised 10 pixels when the height is 250 or less; on 240 by 320 it sits at
        // x 35, y 73.
        this.width = 170;
        this.height = 175;
        if (Display2.getWidth() == 128 || Display2.getHeight() <= 208) {
            this.width = 126;
            this.height = 160;
        }
		
        this.x = Display2.getWidth() / 2 - MenuScreen.getWidth(this) / 2;
        this.y = Display2.getHeight() / 2 - MenuScreen.getHeight(this) / 2;
        if (Display2.getHeight() <= 250) {
            this.y = MenuScreen.getY(this) - 10;
        }
		
        String centerLabel;
        if (Lists.hasSaveData()) {
            centerLabel = ValueAccessors.getSaveLabel();
        }
		else {

            centerLabel = ResourceAccess.getDefaultLabel();
        }
		
        // The confirm label depends on whether save data exists. Confirm posts 1000 back to this
        // screen, while the centre command posts 8885 to ResourceAccess.getListener().
        super.rightCommand = new Message2(centerLabel, this, 1000, null);
        super.centerCommand = new Message2(Lists.getCenterLabel(), ResourceAccess.getListener(), 8885, null);
        this.selectedIndex = -1;
        if (!Lists.hasSaveData()) {
            this.selectedIndex = 0;
        }
		
        // On screens at least 320 wide with save data, the two buttons move to centre - 35 and
        // centre + 88, both 26 pixels above the bottom.
        if (Lists.hasSaveData() && Display2.getWidth() >= 320) {
            Display2.getFirstItem(this).x = Display2.getWidth() / 2 - 35;
            CodecUtil.getSecondItem(this).x = Display2.getWidth() / 2 + 88;
            Message2 firstItem = Display2.getFirstItem(this);
            Message2 secondItem = CodecUtil.getSecondItem(this);
            int buttonY = Display2.getHeight() - 26;
            secondItem.y = buttonY;
            firstItem.y = buttonY;
        }
		
    }

    // Releases the encoded string data
    public static void clears() { keyData = null; }
}
