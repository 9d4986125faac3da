/*
 * Keeps one shared overlay message (label, optional second line, tick counter, active flag) in
 * static fields and draws it as a panel near the right edge of the screen, while each instance
 * tracks an anchored point and turns its offset from the screen middle into one of five direction
 * flags. setTarget, reset and clears write the message state, tickDown counts it down, and draw
 * reads it through guarded getters. update anchors startX/startY on the first accepted position,
 * moves centerX/centerY toward the middle by at most margin, and, when checkStable passes, sets
 * one flag in both Buffers.getFlags() and GameState.getFlags() chosen by distance. The instance
 * getters cast their Object argument to OverlayRenderer and return 0 or false instead of the field
 * when their global check fails.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

public final class OverlayRenderer 
{
  /**
   * Runs once at class load: registers through Static.regClass before calling the empty cinitclone
   * hook.
   */
  static 
  {
    Static.regClass(30);
    cinitclone();
  }
  public static void cinitclone() {}
    /**
     * Main line for draw unless Geometry supplies an override; null after clears,
     * Constants.defaultLabel() after reset.
     */
    private static String label;
    
    /**
     * Set only by setTarget and cleared by reset and clears; draw shows nothing while it is false.
     */
    static boolean active;
    private static String text;
    public static boolean messageShown;
    /**
     * Ticks left, set by setTarget and decremented by tickDown; reaching 0 triggers
     * ListUtil.clearAll.
     */
    private static int counter;
    int startX;
    int startY;
    int centerX;
    /**
     * Stays false until an accepted position anchors startX/startY; update clears it when not
     * ready, so the next accepted position re-anchors.
     */
    private boolean drawn = false;
    int centerY;
    private int tileX;
    private int tileY;
    private int tileXOffset;
    private int tileYOffset;
    /**
     * Half the side of the square tested around the start point and the scale of the center
     * offset; 28 gives a 56-unit box.
     */
    private int margin = 28;
    private int angle;
    private int dx;
    private int dy;
    private int distanceSq;
    private int distance;
    
    public OverlayRenderer()
    {
    }

    public static void draw(Painter gr)
    {
        String msg = getLabel();
        if(Geometry.getOverrideMessage() != null)
        {
            msg = Geometry.getOverrideMessage();
        }
        if(!isActive())
        {
            return;
        }
        // With counter set to 5000 by setTarget, the first 10 tickDown calls pass before the panel
        // appears while GameState is open.
        if(GameState.isOpen() && getCounter() > 4990)
        {
            return;
        }
        if(Constants.isDisabled())
        {
            return;
        }
        // The panel goes first so the text lands on top of it.
        Resources.drawPanel(Buffers.getScreenWidth() - 64, 10, 128, 40, gr);
        if(GameState.isOpen())
        {
            // The image sits left of the centered text; for text 80 wide it is at screen width −
            // 50.
            Geometry.drawImage(Buffers.getScreenWidth() - ListUtil.measureText(Geometry.getFont(), msg) / 2 - 10, 30, gr);
            Buffers.drawText(Geometry.getFont(), gr, msg, Buffers.getScreenWidth() + 5, 23, 2);
        } else
        if(getText() != null)
        {
            Buffers.drawText(Geometry.getFont(), gr, msg, Buffers.getScreenWidth(), 18, 2);
            Buffers.drawText(Buffers.getSmallFont(), gr, getText(), Buffers.getScreenWidth(), 32, 2);
        } else
        {
            Buffers.drawText(Geometry.getFont(), gr, msg, Buffers.getScreenWidth(), 23, 2);
        }
    }

    public static void showMessage(String s)
    {
        Geometry.displayMessage(s, null, 5000);
        messageShown = true;
    }

    public static void setTarget(String lab, String txt, int ticks)
    {
        // A null label is ignored entirely, keeping the previous state; a null txt selects draw's
        // single-line layout.
        if(lab != null)
        {
            active = true;
            label = lab;
            text = txt;
            counter = ticks;
        }
    }

    /**
     * Compares samples 2 with 1 and 1 with 0: a pair passes when its scaled tick delta is at most
     * 2, otherwise its scaled index delta must also be at most 2.
     */
    private static boolean isStable()
    {
        if(GameState.stateType(GameState.currentState()) == 3)
        {
            return true;
        }
        for(int i = 2; i > 0; i--)
        {
            try
            {
                if(Resources.scaleDelta(Constants.toTicks(Resources.getSamples()[i]) - Constants.toTicks(Resources.getSamples()[i - 1])) <= 2)
                {
                    continue;
                }
                if(Resources.scaleDelta(ListUtil.toIndex(Resources.getSamples()[i]) - ListUtil.toIndex(Resources.getSamples()[i - 1])) > 2)
                {
                    return false;
                }
            }
            catch(Exception e)
            {
                // An array with fewer than three samples throws here and counts as stable.
                Constants.logError(e);
                return true;
            }
        }

        return true;
    }

    public static void showDefaultMessage()
    {
        Geometry.displayMessage(Geometry.getDefaultMessage(), null, 5000);
        messageShown = true;
    }

    /**
     * Does nothing at 0, so clearAll fires once, on the step from 1 to 0.
     */
    public static void tickDown()
    {
        if(getCounter() > 0)
        {
            counter = getCounter() - 1;
            if(counter == 0)
            {
                ListUtil.clearAll();
            }
        }
    }

    public static void reset()
    {
        // Unlike clears, leaves the default label instead of null.
        label = Constants.defaultLabel();
        text = null;
        messageShown = false;
        counter = 0;
        active = false;
    }

    private static void clearFlags()
    {
        // Clears only the five indices update can set; 0 and 5 are left alone.
        Buffers.getFlags()[1] = false;
        Buffers.getFlags()[2] = false;
        Buffers.getFlags()[3] = false;
        Buffers.getFlags()[4] = false;
        Buffers.getFlags()[6] = false;
    }

    /**
     * Each instance getter casts its argument, so passing anything but an OverlayRenderer throws
     * ClassCastException unless the guard returns 0 first.
     */
    public static int getMargin(Object o)
    {
        return Constants.getPriority() >= 0 ? 0 : ((OverlayRenderer)o).margin;
    }

    public static boolean checkStable()
    {
        boolean stable = Resources.getMode() < 0 ? false : isStable();
        return stable;
    }

    public static int getAngle(Object o)
    {
        return Buffers.getCount() <= 0 ? 0 : ((OverlayRenderer)o).angle;
    }

    public static int getStartX(Object o)
    {
        return Buffers.getCount() < 0 ? 0 : ((OverlayRenderer)o).startX;
    }

    public static int getDistance(Object o)
    {
        return Constants.getPriority() > 0 ? 0 : ((OverlayRenderer)o).distance;
    }

    public static int getCenterX(Object o)
    {
        return ListUtil.getSize() <= 0 ? 0 : ((OverlayRenderer)o).centerX;
    }

    public static int getTileYOffset(Object o)
    {
        return Buffers.getCount() < 0 ? 0 : ((OverlayRenderer)o).tileYOffset;
    }

    public static boolean isActive()
    {
        boolean result;
        if(Geometry.getState() <= 0)
        {
            result = false;
        }
        else
        {
            result = active;
        }

        
        return result;
    }

    public static int getDy(Object o)
    {
        return ListUtil.getSize() < 0 ? 0 : ((OverlayRenderer)o).dy;
    }

    /**
     * A null here makes draw fall back to the single-line layout.
     */
    public static String getText()
    {
        return ListUtil.getSize() <= 0 ? null : text;
    }

    public static int getCenterY(Object o)
    {
        return Resources.getMode() < 0 ? 0 : ((OverlayRenderer)o).centerY;
    }

    public static int getCounter()
    {
        return ListUtil.getSize() <= 0 ? 0 : counter;
    }

    public static boolean isDrawn(Object o)
    {
        return Geometry.getState() < 0 ? false : ((OverlayRenderer)o).drawn;
    }

    public static int getTileXOffset(Object o)
    {
        return Resources.getMode() < 0 ? 0 : ((OverlayRenderer)o).tileXOffset;
    }

    public static int getDistanceSq(Object o)
    {
        return ListUtil.getSize() < 0 ? 0 : ((OverlayRenderer)o).distanceSq;
    }

    public static void clearFlagsIfValid()
    {
        if(Buffers.getCount() >= 0)
        {
            clearFlags();
        }
    }

    public static int getTileY(Object o)
    {
        return Constants.getPriority() >= 0 ? 0 : ((OverlayRenderer)o).tileY;
    }

    public static int getDx(Object o)
    {
        return Constants.getPriority() >= 0 ? 0 : ((OverlayRenderer)o).dx;
    }

    public static int getTileX(Object o)
    {
        return Geometry.getState() < 0 ? 0 : ((OverlayRenderer)o).tileX;
    }

    public static int getStartY(Object o)
    {
        return Resources.getMode() < 0 ? 0 : ((OverlayRenderer)o).startY;
    }

    public static String getLabel()
    {
        return ListUtil.getSize() < 0 ? null : label;
    }

    public final void update()
    {
        // While not ready or busy, start and center park at (50, height − 50) and drawn is
        // cleared, so the next accepted position becomes the new anchor.
        if(!Geometry.isReady() || Buffers.isBusy())
        {
            startY = Geometry.getHeight() - 50;
            centerY = startY;
            startX = 50;
            centerX = 50;
            drawn = false;
            clearFlagsIfValid();
            return;
        }
        tileX = ListUtil.getTileIndex();
        tileY = GameState.getBaseY();
        // Only positions with x at most half the width minus 100 and y at least half the height
        // are tracked; others leave all fields untouched.
        if(getTileX(this) > (Geometry.getWidth() >> 1) - 100 || getTileY(this) < (Geometry.getHeight() >> 1))
        {
            return;
        }
        if(!isDrawn(this))
        {
            startX = centerX = getTileX(this);
            startY = centerY = getTileY(this);
        }
        drawn = true;
        // The offset points from the anchor to the screen middle.
        dx = GameState.getMidX() - getStartX(this);
        dy = Geometry.getMidY() - getStartY(this);
        distanceSq = getDx(this) * getDx(this) + getDy(this) * getDy(this);
        angle = Buffers.computeAngle(getDistanceSq(this));
        // If both axes move by 4 or less, center, distance and flags keep their previous values
        // even though dx, dy and angle were updated.
        if(GameState.magnitude(getDx(this)) > 4 || GameState.magnitude(getDy(this)) > 4)
        {
            distance = GameState.computeDistance(getDx(this), getDy(this));
            // Inside the 2·margin box around the anchor, the center jumps straight to the middle.
            if(Resources.overlaps(getStartX(this) - getMargin(this), getStartY(this) - getMargin(this), getMargin(this) << 1, getMargin(this) << 1))
            {
                centerX = GameState.getMidX();
                centerY = Geometry.getMidY();
            } else
            if(getAngle(this) != 0)
            {
                // Offsets are computed first, then shifted by the anchor; with dx 56, dy 0 and
                // angle 56, centerX = 56·28/56 + startX = startX + 28.
                centerY = getDy(this) * getMargin(this) / getAngle(this);
                centerX = getDx(this) * getMargin(this) / getAngle(this);
                centerX = getCenterX(this) + getStartX(this);
                centerY = getCenterY(this) + getStartY(this);
                // A center passing the collides test is saved as the last good position; otherwise
                // the center falls back to that saved position.
                if(ListUtil.collides(getStartX(this) - getMargin(this), getStartY(this) - getMargin(this), getMargin(this) << 1, getMargin(this) << 1, getCenterX(this), getCenterY(this)))
                {
                    tileXOffset = getCenterX(this);
                    tileYOffset = getCenterY(this);
                } else
                {
                    centerX = getTileXOffset(this);
                    centerY = getTileYOffset(this);
                }
            } else
            {
                centerX = getTileXOffset(this);
                centerY = getTileYOffset(this);
            }
            // Clearing first leaves at most one of the five flags set after this call.
            clearFlagsIfValid();
            // pick the flag whose sector contains the computed direction
            if(!checkStable())
            {
                clearFlagsIfValid();
            } else
            if(getDistance(this) <= 360 && getDistance(this) > 340 || getDistance(this) > 0 && getDistance(this) <= 90)
            {
                GameScreen.selectedIndex = 0;
                Buffers.getFlags()[6] = true;
                
                GameState.getFlags()[6] = true;
                
            } else
            if(getDistance(this) > 290 && getDistance(this) <= 340)
            {
                GameScreen.selectedIndex = 0;
                Buffers.getFlags()[3] = true;
                
                GameState.getFlags()[3] = true;
                
            } else
            if(getDistance(this) > 250 && getDistance(this) <= 290)
            {
                GameScreen.selectedIndex = 0;
                Buffers.getFlags()[2] = true;
                
                GameState.getFlags()[2] = true;
                
            } else
            if(getDistance(this) > 200 && getDistance(this) <= 250)
            {
                GameScreen.selectedIndex = 0;
                Buffers.getFlags()[1] = true;
                
                GameState.getFlags()[1] = true;
                
            } else
            if(getDistance(this) > 90 && getDistance(this) <= 200)
            {
                GameScreen.selectedIndex = 0;
                Buffers.getFlags()[4] = true;
                
                GameState.getFlags()[4] = true;
                
            }
            
        }
    }

    public static void clears()
    {
        // Unlike reset, leaves label null, so draw shows nothing unless an override message
        // exists.
        label = null;
        active = false;
        text = null;
        messageShown = false;
        counter = 0;
    }
}
