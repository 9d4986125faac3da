/*
 * Shows a box of word-wrapped text above a row of up to three command buttons, placed by setup and
 * drawn by render. setup must run before render, because render reads the wrapped lines and the
 * list height that setup stores. Each resetState call counts the public timer down and fires
 * Display2.onTimerExpired once as it runs out. onEnter opens the dialog through ResourceAccess and
 * records it as GameMain.currentDialog.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

// ListMenu: Dialog showing wrapped text lines with up to three command buttons
public final class ListMenu
    extends BaseScreen {
    public int timer;
    private String[] labels;
    private int listHeight;
    public boolean highlighted;
    /**
     * Side inset of the box in pixels; the constructor lowers it to 10 on screens 176 pixels wide
     * or narrower.
     */
    private int margin = 30;
    
	public static void cinitclone() {
    }

	static  { Static.regClass(82); cinitclone(); }

    public ListMenu() {

        if (Display2.getWidth() <= 176) {
            this.margin = 10;
        }

    }

    public static String[] getLabels(Object obj) {
        return CodecUtil.checkFlag() < 0 ? null : ((ListMenu)obj).labels;
    }

    public static int getMargin(Object obj) {
        return SafeAccessors.checkIndex() < 0 ? 0 : ((ListMenu)obj).margin;
    }

    public static int getListHeight(Object obj) {
        return Display2.checkState() < 0 ? 0 : ((ListMenu)obj).listHeight;
    }

    @Override
	public final void resetState() {
		// The timer is read again after the decrement, so the expiry call fires when it drops from
		// 2 to 1 and is then zeroed; a timer that starts at 1 just becomes 0 with no call.
		if (CodecUtil.getTimer(this) > 0) {
			this.timer = CodecUtil.getTimer(this) - 1;
			if (CodecUtil.getTimer(this) == 1) {
				Display2.onTimerExpired();
				this.timer = 0;
			}
		}
		
        super.resetState();
    }

    @Override
	public final void render(ScaledGraphics g) {
        final int screenH = Display2.getHeight();
        // Top of the box, leaving a 38-pixel strip below it for the buttons; for a 320-pixel
        // screen and the default list height of 80 the box starts at 202.
        final int totalHeight = screenH - getListHeight(this) - 38;
        Lists.drawBox(getMargin(this), totalHeight, Display2.getWidth() - (getMargin(this) << 1), getListHeight(this), g);
        // Centres the text block in the box and lifts it 2 pixels; three lines of 16 pixels in an
        // 80-pixel box give 202 + (80 - 48) / 2 - 2 = 216.
        int textY = totalHeight + (getListHeight(this) - getLabels(this).length * ResourceAccess.lineHeight(Display2.getFont())) / 2 - 2;
		
        // When highlighted, the text moves down 8 pixels and the icon is drawn 12 pixels above the
        // first line.
        if (ResourceAccess.isHighlighted(this)) {
            textY += 8;
            Display2.drawIcon(CodecUtil.getCenterX(), textY - 12, g);
        }
		
        for (int i = 0; i < getLabels(this).length; ++i) {
            CodecUtil.drawText(Display2.getFont(), g, getLabels(this)[i], CodecUtil.getCenterX(), textY, 2);
            textY += ResourceAccess.lineHeight(Display2.getFont());
        }
		
        super.render(g);
    }

    // setup: Configure dialog text and buttons and compute the list height
    public final void setup(String text, Message2 leftCmd, Message2 rightCmd, Message2 popup) {
        // Wrap width is the screen width less both margins and 40 more; a 240-pixel screen with
        // margin 30 wraps at 140.
        this.labels = Lists.wrapText(Display2.getFont(), text, Display2.getWidth() - ((getMargin(this) << 1) + 40));
        this.sprite = leftCmd;
        super.cursor = rightCmd;
        super.panel = popup;
		
        // With a right command it sits at centre - 35, the left command at centre - 115 and the
        // popup at centre + 45. Without one, the left command goes to centre - 80 and the popup to
        // centre + 10. Every button sits 26 pixels above the bottom.
        if (rightCmd != null) {
            CodecUtil.getFirstItem(this).x = Display2.getWidth() / 2 - 35;
            CodecUtil.getFirstItem(this).y = Display2.getHeight() - 26;
            if (leftCmd != null) {
                Lists.getSpriteItem(this).x = Display2.getWidth() / 2 - 115;
                Lists.getSpriteItem(this).y = Display2.getHeight() - 26;
            }
			
            if (popup != null) {
                SafeAccessors.getPanelItem(this).x = Display2.getWidth() / 2 + 45;
                SafeAccessors.getPanelItem(this).y = Display2.getHeight() - 26;
            }
        }
		else {
            if (leftCmd != null) {
                Lists.getSpriteItem(this).x = Display2.getWidth() / 2 + -80;
                Lists.getSpriteItem(this).y = Display2.getHeight() - 26;
            }
			
            if (popup != null) {
                SafeAccessors.getPanelItem(this).x = Display2.getWidth() / 2 + 10;
                SafeAccessors.getPanelItem(this).y = Display2.getHeight() - 26;
            }
			
        }
		
        this.highlighted = false;
        // Up to four lines keep the fixed height of 80; five or more grow it to lines times line
        // height plus 20, so six 16-pixel lines give 116.
        this.listHeight = 80;
		
        if (getLabels(this).length >= 5) {
            this.listHeight = getLabels(this).length * ResourceAccess.lineHeight(Display2.getFont()) + 20;
        }
		
    }

    public final void onEnter() {
        ResourceAccess.openDialog(this, Display2.getDialogData(), null, null, null);
        GameMain.currentDialog = this;
    }

    public static void clears() {}
}
