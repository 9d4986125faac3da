/*
 * Hit-tests touches on a bottom soft-key bar with left, center and right areas, and turns key
 * flags into command selections. handleCommand compares a command with the left, center and right
 * commands of the current cursor, or of the target when there is no cursor, and records the
 * touched area in the shared static selectedSide. processKeys consumes flags 5, 12 and 13, selects
 * commands and resets selectedSide to -1. paint draws the bar for the focused entry, the active
 * message or this screen's own commands. activate registers this screen as GameMain.fontSet and
 * asks for full-screen mode.
 */
package game4;

import game.main.Display2;
import game.main.GameMain;
import game.main.Lists;
import game.main.SafeAccessors;

import javax.microedition.lcdui.Canvas;

public class CommandScreen {
    /**
     * Set in cinitclone to the font ascent plus 8.
     */
    public static int titleBaseline;
    public static int itemWidth;
    public static int itemHeight;
    /**
     * -1 means no area, 0 left, 1 center, 2 right; handleCommand sets it, processKeys resets it to
     * -1 and clears sets it to 0.
     */
    public static int selectedSide;
    public Message2 leftCommand;
    public Message2 rightCommand;
    public Message2 centerCommand;
    static {
        Static.regClass(83);
        cinitclone();
    }
    public static void cinitclone() {
        titleBaseline = ResourceAccess.getAscent(Display2.getFontMetrics()) + 8;
        // Scales with the column count; for example, 3 columns give 210.
        itemWidth = ResourceAccess.getColumns() * 70;
        itemHeight = 22;
        selectedSide = -1;
    }
    /**
     * Replaces the initial 22 with 26 on large screens and with 24 otherwise.
     */
    public static void setSoftkeyHeight() {
        if (Lists.isLargeScreen())
            itemHeight = 26;
        else
            itemHeight = 24;
    }
    /**
     * Null gives false, and commands that are neither index 0 nor weight 0 are decided by
     * Lists.isSelectable. The rest are hit-tested against the bar and count as handled only when
     * the matching area is touched and pressed.
     */
    public static boolean handleCommand(Message2 command) {
        boolean handled = false;
        boolean result ;
        if (command==null) { 
            result = handled;
        }
        else if (SafeAccessors.getIndexOf(command)==0||ValueAccessors.getWeight(command)==0) { 
            // soft key areas: 0 = left, 1 = center, 2 = right
            if (Lists.getCursor()!=null)
            {
                // Center area x is (screenWidth - buttonWidth) >> 1, because subtraction binds
                // tighter than the shift; width 240 and button 80 give x 80. Each box starts
                // fontHeight + 5 above the bottom and is fontHeight + 10 tall, so it reaches 5
                // below the screen edge.
                if (CodecUtil.getMessageAt(Lists.getCursor())!=null&&Lists.isInside(Display2.getScreenWidth()-SafeAccessors.getButtonWidth()>>1, Display2.getScreenHeight()-CodecUtil.getFontHeight()-5, SafeAccessors.getButtonWidth(), CodecUtil.getFontHeight()+10))
                {
                    // selectedSide follows the pointer into any area whose command exists, even
                    // when this command does not match or the press fails.
                    selectedSide = 1;
                    handled = command==CodecUtil.getMessageAt(Lists.getCursor())&&Display2.isPressed()&&CodecUtil.isTouched();
                    if (handled)
                        return true;
                }
                if (Lists.getNeighbor(Lists.getCursor())!=null&&Lists.isInside(0, Display2.getScreenHeight()-CodecUtil.getFontHeight()-5, SafeAccessors.getButtonWidth(), CodecUtil.getFontHeight()+10))
                {
                    selectedSide = 0;
                    handled = command==Lists.getNeighbor(Lists.getCursor())&&Display2.isPressed()&&CodecUtil.isTouched();
                    if (handled)
                        return true;
                }
                // The right area accepts either the cursor's parent or the active message's parent
                // item.
                if (SafeAccessors.getParent(Lists.getCursor())!=null&&Lists.isInside(Display2.getScreenWidth()-SafeAccessors.getButtonWidth(), Display2.getScreenHeight()-CodecUtil.getFontHeight()-5, SafeAccessors.getButtonWidth(), CodecUtil.getFontHeight()+10))
                {
                    selectedSide = 2;
                    boolean samePane;
                    if (command==SafeAccessors.getParent(Lists.getCursor())) {
                        samePane = true;
                    }
                    else if (command==ResourceAccess.getParentItem(CodecUtil.getActiveMessage())) {
                        samePane = true;
                    }
                    else {
                        samePane = false;
                    }
                    handled = samePane&&Display2.isPressed();
                    handled = handled&&CodecUtil.isTouched();
                    if (handled)
                        return true;
                }
                // No area accepted the command, so control reaches the final false.
                handled = false;
            }
            else
            { 
                // Without a cursor, left is the target's owner, right is findMessage of the
                // target, and center is the target key or the focused label.
                if (command==ValueAccessors.getOwnerOf(Lists.getTarget())&&Lists.isInside(0, Display2.getScreenHeight()-CodecUtil.getFontHeight()-5, SafeAccessors.getButtonWidth(), CodecUtil.getFontHeight()+10))
                {
                    selectedSide = 0;
                    handled = Display2.isPressed()&&CodecUtil.isTouched();
                    if (handled)
                        return true;
                }
                if (command==CodecUtil.findMessage(Lists.getTarget())&&Lists.isInside(Display2.getScreenWidth()-SafeAccessors.getButtonWidth(), Display2.getScreenHeight()-CodecUtil.getFontHeight()-5, SafeAccessors.getButtonWidth(), CodecUtil.getFontHeight()+10))
                {
                    selectedSide = 2;
                    handled = Display2.isPressed()&&CodecUtil.isTouched();
                    if (handled)
                        return true;
                }
                boolean routeMatch;
                if (command==Display2.getTargetKey(Lists.getTarget())) {
                    routeMatch = true;
                }
                else if (SafeAccessors.getFocused()!=null&&command==ValueAccessors.getLabel(SafeAccessors.getFocused())) {
                    routeMatch = true;
                }
                else {
                    routeMatch = false;
                }
                if (routeMatch&&Lists.isInside(Display2.getScreenWidth()-SafeAccessors.getButtonWidth()>>1, Display2.getScreenHeight()-CodecUtil.getFontHeight()-5, SafeAccessors.getButtonWidth(), CodecUtil.getFontHeight()+10))
                {
                    selectedSide = 1;
                    handled = Display2.isPressed()&&CodecUtil.isTouched();
                    // The center area returns directly, whether handled or not.
                    return handled;
                }
            }
            handled = false;
        }
        else { 
            handled = Lists.isSelectable(command);
        }
        result = handled;
        return result;
    }
    /**
     * Switches only while Lists.getActiveCount() is positive; the argument must be a Canvas.
     */
    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (Lists.getActiveCount()>0)
            ((Canvas)canvas).setFullScreenMode(fullScreen);
    }
    public void onHide() { 
    }
    public void processKeys() {
        // Each of the three blocks fires on its stored flag or when the matching target command is
        // flagged. It clears that flag, closes the menu and resets selectedSide before selecting a
        // command.
        if (SafeAccessors.getFlags()[5]||SafeAccessors.isFlagged(Display2.getTargetKey(Lists.getTarget())))
        {
            SafeAccessors.getFlags()[5] = false;
            selectedSide = -1;
            GameMain.isMenuOpen = false;
            if (Display2.getTargetKey(this)!=null)
                SafeAccessors.select(Display2.getTargetKey(this));
        }
        if (SafeAccessors.getFlags()[12]||SafeAccessors.isFlagged(ValueAccessors.getOwnerOf(Lists.getTarget())))
        {
            SafeAccessors.getFlags()[12] = false;
            selectedSide = -1;
            GameMain.isMenuOpen = false;
            // With an active message, its linked message is selected when present; otherwise this
            // screen's owner is selected.
            if (SafeAccessors.hasMessage(CodecUtil.getActiveMessage()))
            {
                if (SafeAccessors.getLinkedMessage(CodecUtil.getActiveMessage())!=null)
                    SafeAccessors.select(SafeAccessors.getLinkedMessage(CodecUtil.getActiveMessage()));
            }
            else if (ValueAccessors.getOwnerOf(this)!=null)
                SafeAccessors.select(ValueAccessors.getOwnerOf(this));
        }
        if (SafeAccessors.getFlags()[13]||SafeAccessors.isFlagged(CodecUtil.findMessage(Lists.getTarget())))
        {
            SafeAccessors.getFlags()[13] = false;
            selectedSide = -1;
            GameMain.isMenuOpen = false;
            if (SafeAccessors.hasMessage(CodecUtil.getActiveMessage()))
            {
                if (ResourceAccess.getParentItem(CodecUtil.getActiveMessage())!=null)
                    SafeAccessors.select(ResourceAccess.getParentItem(CodecUtil.getActiveMessage()));
            }
            else if (CodecUtil.findMessage(this)!=null)
                SafeAccessors.select(CodecUtil.findMessage(this));
        }
    }
    public void onKeyEvent(int key) { 
    }
    public void paint(ScaledGraphics graphics) {
        // Translates by the negated width and height of the graphics, then draws a panel one row
        // taller than the screen.
        Display2.translateScene(graphics, -Display2.getWidthOf(graphics), -CodecUtil.getHeightOf(graphics));
        CodecUtil.drawPanel(graphics, 0, 0, Display2.getScreenWidth(), Display2.getScreenHeight()+1);
        CodecUtil.clearScreen(graphics);
        // Entry priority is the focused label, then the active message, then this screen's own
        // commands when there is no cursor and the last key is not empty.
        if (SafeAccessors.getFocused()!=null)
            CodecUtil.drawEntry(graphics, null, ValueAccessors.getLabel(SafeAccessors.getFocused()), null);
        else if (SafeAccessors.hasMessage(CodecUtil.getActiveMessage()))
            CodecUtil.drawEntry(graphics, SafeAccessors.getLinkedMessage(CodecUtil.getActiveMessage()), Display2.getItemIndex(CodecUtil.getActiveMessage()), ResourceAccess.getParentItem(CodecUtil.getActiveMessage()));
        else if (Lists.getCursor()==null&&!ResourceAccess.isEmpty(CodecUtil.getLastKey()))
            CodecUtil.drawEntry(graphics, ValueAccessors.getOwnerOf(this), Display2.getTargetKey(this), CodecUtil.findMessage(this));
    }
    public void onShow() { 
    }
    public void activate() {
        // Caches and menu are reset before the target is pushed, and full screen is still subject
        // to setFullScreen's active-count check.
        ValueAccessors.resetCache();
        CodecUtil.resetMenu();
        if (Lists.getTarget()!=null)
            ValueAccessors.pushTarget(Lists.getTarget());
        GameMain.fontSet = this;
        CommandScreen.setFullScreen(CodecUtil.getCanvas(), true);
    }
    public static void clears() {
        // Zeroes every static, leaving selectedSide at 0 rather than the -1 used by cinitclone.
        titleBaseline = 0;
        itemWidth = 0;
        itemHeight = 0;
        selectedSide = 0;
    }
}
