/*
 * Resets input state for one screen and draws its three elements: the ones returned by
 * CodecUtil.getSprite, Lists.getCursor and SafeAccessors.getPanel. flagKey turns key codes into
 * true entries in two flag arrays. resetState later reads and clears indices 5, 12 and 13 of
 * SafeAccessors.flags(), one index per element. When an element is flagged or pressed, resetState
 * clears the shared drag, menu and side-selection state and releases that element. render paints
 * the background and then the three elements.
 */
package game4;

import game.main.Display2;
import game.main.Lists;
import game.main.SafeAccessors;
import game.main.GameMain;

public abstract class BaseScreen {
    public Message2 sprite;
    public Message2 cursor;
    public Message2 panel;

    static {
Static.regClass(129);
cinitclone(  );
  }
public BaseScreen() {
    }

public static void cinitclone(){
  }

public void resetState() {

        // The branch runs when index 5 is set, which flagKey does for codes -5 and 10, or when the
        // element is pressed. The flag is cleared first, so a single key press triggers only one
        // reset.
        if (CodecUtil.getSprite(this) != null && (SafeAccessors.flags()[5] || SafeAccessors.isPressed(CodecUtil.getSprite(this)))) {
            SafeAccessors.flags()[5] = false;
            GameMain.isDragging = false;
            CommandScreen.selectedSide = -1;
            GameMain.isMenuOpen = false;
            if (CodecUtil.getSprite(this) != null) {
              SafeAccessors.releaseSprite( CodecUtil.getSprite(this) );
            }

            CommandScreen.selectedSide = -1;
        }

        // Same pattern for the cursor element, driven by index 12, which is set by codes -6 and
        // -21.
        if (Lists.getCursor(this) != null && (SafeAccessors.flags()[12] || SafeAccessors.isPressed(Lists.getCursor(this)))) {
            SafeAccessors.flags()[12] = false;
            GameMain.isDragging = false;
            CommandScreen.selectedSide = -1;
            GameMain.isMenuOpen = false;
            if (Lists.getCursor(this) != null) {
              SafeAccessors.releaseSprite( Lists.getCursor(this) );
            }

            CommandScreen.selectedSide = -1;
        }

        // Same pattern for the panel element, driven by index 13, which is set by codes -7 and
        // -22.
        if (SafeAccessors.getPanel(this) != null && (SafeAccessors.flags()[13] || SafeAccessors.isPressed(SafeAccessors.getPanel(this)))) {
            SafeAccessors.flags()[13] = false;
            GameMain.isDragging = false;
            GameMain.isMenuOpen = false;
            CommandScreen.selectedSide = -1;
            if (SafeAccessors.getPanel(this) != null) {
              SafeAccessors.releaseSprite( SafeAccessors.getPanel(this) );
            }

            CommandScreen.selectedSide = -1;
        }

        // These two calls run on every call, even when none of the three branches matched.
        ValueAccessors.flushAll();
        CodecUtil.clearPending();
    }

    /**
     * Each pair of codes sets the same index in both flag arrays. For example, -6 or -21 sets
     * index 12, which resetState later consumes for the cursor. Codes outside the listed pairs
     * change nothing. Indices 8 and 2 are not read in this file.
     */
    public void flagKey(int keyCode) {
        switch (keyCode) {
            case -39: 
            case -2: 
                CodecUtil.getFlags()[8] = true;
                SafeAccessors.flags()[8] = true;
                break;
            case -38: 
            case -1: 
                CodecUtil.getFlags()[2] = true;
                SafeAccessors.flags()[2] = true;
                break;
            case -22: 
            case -7: 
                CodecUtil.getFlags()[13] = true;
                SafeAccessors.flags()[13] = true;
                break;
            case -21: 
            case -6: 
                CodecUtil.getFlags()[12] = true;
                SafeAccessors.flags()[12] = true;
                break;
            case -5: 
            case 0xa: 
                CodecUtil.getFlags()[5] = true;
                SafeAccessors.flags()[5] = true;
                break;
        }
    }

    public void render(ScaledGraphics g) {
        // Translating by the negated offsets cancels them, so the fill that follows starts at the
        // unshifted origin.
        Display2.translate(g, -Display2.getOffsetX(g), -CodecUtil.getOffsetY(g));
        CodecUtil.fillBackground(g, 0, 0, Display2.getScreenWidth(), Display2.getCount());
        CodecUtil.flushGraphics(g);
        // Drawn after the fill and flush, so the elements appear on top of the background.
        CodecUtil.drawSprites(g, Lists.getCursor(this), CodecUtil.getSprite(this), SafeAccessors.getPanel(this));
    }

  public static void clears() {
  }
}
