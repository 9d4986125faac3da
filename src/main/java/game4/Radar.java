/*
 * Drives an on-screen radar knob and a timed title banner. Static fields hold the banner's title,
 * subtitle, countdown and flags, set by setMessage, showMessage or showPrompt, counted down by
 * tickCountdown and painted by draw. Each instance's update reads a pointer position, anchors the
 * knob at the first touch in the lower-left region, and moves the knob within a square around that
 * anchor. Once the readings are stable, it raises one sector flag chosen by the distance value.
 * The static accessors return a field only when a separate state check passes, and otherwise
 * return zero, null or false.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class Radar
{
  /**
   * Anchor of the knob, fixed at the first in-region touch after wasPlaced was cleared.
   */
  int originX, originY;
  int x, y;
  /**
   * Half the side of the square the knob may move in, so the square is 56 by 56 around the origin.
   */
  private int radius = 28;
  private int distance;
  private int distSq;
  /**
   * Result of angleFromDistSq, used as the divisor when scaling the offset to the radius.
   */
  private int angle;
  private static String title;
  private static String subtitle;
  /**
   * Frames left for the banner; tickCountdown lowers it by one per call.
   */
  private static int countdown;
  public static boolean shown;
  static boolean active;
  /**
   * Cleared whenever update sees no usable input, so the next touch sets a new origin.
   */
  private boolean wasPlaced = false;
  private int offsetX, offsetY;
  private int frameTime, tick;
  /**
   * Last knob position found inside the square, reused when a new position falls outside it or
   * cannot be computed.
   */
  private int hitX, hitY;

  /**
   * Clears the banner with a null title, whereas reset uses the default title.
   */
  public static void clears ()
  {
    title = null;
    subtitle = null;
    active = false;
    countdown = 0;
    shown = false;
  }

  /**
   * Each "Of" accessor casts its argument to Radar, so passing any other type fails with a
   * ClassCastException when the check passes.
   */
  public static int radiusOf(Object radar)
  {
    int result;

    if (ValueAccessors.sign() < 0)
    {
      result = ((Radar)(radar)).radius;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int originXOf(Object radar)
  {
    int result;

    if (CodecUtil.codecState() >= 0)
    {
      result = ((Radar)(radar)).originX;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int xOf(Object radar)
  {
    int result;

    if (ResourceAccess.resourceState() > 0)
    {
      result = ((Radar)(radar)).x;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int originYOf(Object radar)
  {
    int result;

    if (Lists.level() >= 0)
    {
      result = ((Radar)(radar)).originY;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int yOf(Object radar)
  {
    int result;

    if (Lists.level() >= 0)
    {
      result = ((Radar)(radar)).y;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  /**
   * Guarded entry to clearSectors, called from update before and after the stability check.
   */
  public static void clearSectorsIfReady()
  {
    if (CodecUtil.codecState() >= 0)
    {
      clearSectors();

    }
  }

  public static int offsetYOf(Object radar)
  {
    int result;

    if (ResourceAccess.resourceState() >= 0)
    {
      result = ((Radar)(radar)).offsetY;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static String getSubtitle()
  {
    String result;

    if (ResourceAccess.resourceState() > 0)
    {
      result = subtitle;
    }
    else
    {
      result = null;
    }
    return result;
  }

  public static int offsetXOf(Object radar)
  {
    int result;

    if (ValueAccessors.sign() < 0)
    {
      result = ((Radar)(radar)).offsetX;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int distSqOf(Object radar)
  {
    int result;

    if (ResourceAccess.resourceState() >= 0)
    {
      result = ((Radar)(radar)).distSq;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int frameTimeOf(Object radar)
  {
    int result;

    if (Display2.displayState() >= 0)
    {
      result = ((Radar)(radar)).frameTime;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int tickOf(Object radar)
  {
    int result;

    if (ValueAccessors.sign() < 0)
    {
      result = ((Radar)(radar)).tick;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int hitXOf(Object radar)
  {
    int result;

    if (Lists.level() >= 0)
    {
      result = ((Radar)(radar)).hitX;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static boolean wasPlacedOf(Object radar)
  {
    boolean result;

    if (Display2.displayState() >= 0)
    {
      result = ((Radar)(radar)).wasPlaced;
    }
    else
    {
      result = false;
    }
    return result;
  }

  public static String getTitle()
  {
    String result;

    if (ResourceAccess.resourceState() >= 0)
    {
      result = title;
    }
    else
    {
      result = null;
    }
    return result;
  }

  public static int hitYOf(Object radar)
  {
    int result;

    if (CodecUtil.codecState() >= 0)
    {
      result = ((Radar)(radar)).hitY;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int angleOf(Object radar)
  {
    int result;

    if (CodecUtil.codecState() > 0)
    {
      result = ((Radar)(radar)).angle;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static boolean checkStable()
  {
    boolean result;

    if (Lists.level() >= 0)
    {
      result = isStable();
    }
    else
    {
      result = false;
    }
    return result;
  }

  // True unless two consecutive samples differ by more than 2 in both readings
  private static boolean isStable()
  {
    boolean result = true;

    if (SafeAccessors.typeOf(SafeAccessors.current()) != 3)
    {
      // Compares samples 2 with 1 and then 1 with 0, so it needs at least three samples.
      for (int i = 2; i > 0; i = i-1)
      {
        int diff;
        try
        {
          if (Lists.abs(ValueAccessors.toInt(Lists.samples()[i]) - ValueAccessors.toInt(Lists.samples()[i - 1])) <= 2)
          {
            continue;
          }
          // Reached only when the int readings differ by more than 2, so false needs both readings
          // to disagree.
          diff = Lists.abs(ResourceAccess.toLong(Lists.samples()[i]) - ResourceAccess.toLong(Lists.samples()[i - 1]));
        }
        catch (Exception localException)
        {
          ValueAccessors.logError(localException);
          // A failure while reading samples is logged and counted as stable.
          return result;
        }
        if (diff > 2)
        {
          return false;
        }
      }
    }
    return result;
  }

  public static void showPrompt ()
  {
    Display2.postMessage(Display2.promptText(), null, 5000);
    shown = true;
  }

  /**
   * Posts the text for 5000 with no second argument, and marks the banner as shown without
   * touching active or countdown.
   */
  public static void showMessage (String message)
  {
    Display2.postMessage(message, null, 5000);
    shown = true;
  }

  public static boolean isActive()
  {
    boolean result;

    if (Display2.displayState() > 0)
    {
      result = active;
    }
    else
    {
      result = false;
    }
    return result;
  }

  /**
   * A null title is ignored entirely, so a banner cannot be cleared through this method.
   */
  public static void setMessage (String title, String subtitle, int countdown)
  {
	  if (title != null)
	  {
	    Radar.active = true;
	    Radar.title = title;
	    Radar.subtitle = subtitle;
	    Radar.countdown = countdown;
	  }
  }

  public static void tickCountdown()
  {
    if (getCountdown() > 0) {
      countdown = (getCountdown() - 1);
      if (countdown == 0) {
       // Called once, on the step where the count goes from 1 to 0, and not again while it stays
       // at 0.
       ResourceAccess.release();
      }
    }
  }

  /**
   * The override title replaces the stored one only for this draw and is not saved.
   */
  public static void draw(Graphics2 gfx)
  {
	  String title = getTitle();
	  if (Display2.overrideTitle() != null)
	  {
	    title = Display2.overrideTitle();
	  }

	  if (!isActive())
	  {
      return;
    }

	  // With countdown set to 5000, the banner is hidden while the count is between 4991 and 5000,
	  // which is the first 10 ticks when ready.
	  if ((SafeAccessors.isReady())
	   && (getCountdown() > 4990))
	  {
      return;
    }

	  if (ValueAccessors.isPaused())
	  {
      return;
    }

	  // A 128-wide box centred on centerX, from y 10 to 50, behind the text below.
	  Lists.drawBox(CodecUtil.centerX() - 64, 10, 128, 40, gfx);

	  if (SafeAccessors.isReady())
	  {
      // The header is placed 10 left of the title's left edge, and the title is shifted right by 5
      // to leave room for it.
      Display2.drawHeader(CodecUtil.centerX() - ResourceAccess.stringWidth (Display2.getFont(), title) / 2 - 10, 30, gfx);
      CodecUtil.drawText(Display2.getFont(), gfx, title, CodecUtil.centerX() + 5, 23, 2);
    }
    else
    {
      // A subtitle moves the title up from 23 to 18 and draws the subtitle at 32 in the small
      // font.
      if (getSubtitle() != null)
      {
        CodecUtil.drawText(Display2.getFont(), gfx, title, CodecUtil.centerX(), 18, 2);
        CodecUtil.drawText(CodecUtil.smallFont(), gfx, getSubtitle(), CodecUtil.centerX(), 32, 2);
      }
      else
      {
        CodecUtil.drawText(Display2.getFont(), gfx, title, CodecUtil.centerX(), 23, 2);
      }
	  }
  }

  public static void reset()
  {
	  title = ValueAccessors.defaultTitle();
	  subtitle = null;

	  shown = false;

	  countdown = 0;

	  active = false;
  }

  /**
   * Clears exactly the indices update can set, so indices 0 and 5 are left as they are.
   */
  private static void clearSectors ()
  {
    CodecUtil.sectors()[1] = false;
    CodecUtil.sectors()[2] = false;
    CodecUtil.sectors()[3] = false;
    CodecUtil.sectors()[4] = false;
    CodecUtil.sectors()[6] = false;
  }

  public static int getCountdown()
  {
    int result;

    if (ResourceAccess.resourceState() > 0)
    {
      result = countdown;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public static int distanceOf(Object radar)
  {
    int result;

    if (ValueAccessors.sign() <= 0)
    {
      result = ((Radar)(radar)).distance;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  public final void update()
  {
	  if ((Display2.isVisible())
	   && (!CodecUtil.isLocked()))
	  {
	    frameTime = ResourceAccess.frameTime();
	    tick = SafeAccessors.tick();

	    // Accepts a touch only in the lower-left: with an 800 by 600 screen, x must be at most 300
	    // and y at least 300.
	    if ((frameTimeOf(this) <= (Display2.screenWidth() >> 1) - 100)
	     && (tickOf(this) >= (Display2.screenHeight() >> 1)))
	    {
	      // Only the first qualifying frame sets the origin, and later frames keep it.
	      if (!wasPlacedOf(this))
	      {
	        x = frameTimeOf(this);
	        originX = x;

	        y = tickOf(this);
	        originY = y;
	      }

	      wasPlaced = true;

	      // The offset runs from the origin to the default point, not to the pointer read above.
	      offsetX = (SafeAccessors.defaultX() - originXOf(this));
	      offsetY = (Display2.defaultY() - originYOf(this));

	      distSq = (offsetXOf(this) * offsetXOf(this) + offsetYOf(this) * offsetYOf(this));

	      angle = CodecUtil.angleFromDistSq(distSqOf(this));

	      // Offsets of 4 or less on both axes are a dead zone: the knob, distance and sectors keep
	      // their last values.
	      if ((SafeAccessors.absValue(offsetXOf(this)) > 4)
         || (SafeAccessors.absValue(offsetYOf(this)) > 4))
	      {
	        distance = (SafeAccessors.approxDistance (offsetXOf(this), offsetYOf(this)));

	        // When rectHit reports the square around the origin, the knob snaps to the default
	        // point itself.
	        if (Lists.rectHit(originXOf(this) - radiusOf(this), originYOf(this) - radiusOf(this),
	         radiusOf(this) << 1, radiusOf(this) << 1))
	        {
            x = (SafeAccessors.defaultX());
	          y = (Display2.defaultY());

	        }
          else
          {
            if (angleOf(this) != 0)
            {
              // The offset is scaled by radius over angle with integer division; for an offset of
              // (30,40) and an angle of 50, x becomes 30*28/50 = 16 before the origin is added.
              y = offsetYOf(this) * radiusOf(this) / angleOf(this);
              x = offsetXOf(this) * radiusOf(this) / angleOf(this);
              x = xOf(this) + originXOf(this);
              y = yOf(this) + originYOf(this);

              // The scaled point is kept only if it lies inside the 2*radius square, and otherwise
              // the last inside point is restored.
              if (!ResourceAccess.pointInside(originXOf(this) - radiusOf(this), originYOf(this) - radiusOf(this), radiusOf(this) << 1, radiusOf(this) << 1, xOf(this), yOf(this)))
              {
                x = hitXOf(this);
                y = hitYOf(this);
              }
              else
              {
                hitX = xOf(this);
	              hitY = yOf(this);
	            }
	          }
            else
            {
              x = hitXOf(this);
	            y = hitYOf(this);
	          }
	        }

	        // Sectors are cleared every frame, so at most one stays set after the chain below.
	        clearSectorsIfReady();

	        if (!checkStable())
	        {
	          clearSectorsIfReady();
	        }
	        else
	        {
	          // Values in (340,360] and in (0,90] both select sector 6. The other branches cover
	          // (290,340], (250,290], (200,250] and (90,200], and a value of 0 or above 360
	          // selects none.
	          if (((distanceOf(this) <= 360) && (distanceOf(this) > 340)) || ((distanceOf(this) > 0) && (distanceOf(this) <= 90)))
	          {
	            // Each branch resets the list index and sets the same index in both the sectors
	            // and the flags arrays.
	            GameScreen.listIndex = 0;
	            CodecUtil.sectors()[6] = true;
	            SafeAccessors.flags()[6] = true;
	          }
	          else if ((distanceOf(this) > 290) && (distanceOf(this) <= 340))
	          {
	            GameScreen.listIndex = 0;
	            CodecUtil.sectors()[3] = true;
	            SafeAccessors.flags()[3] = true;
	          }
	          else if ((distanceOf(this) > 250) && (distanceOf(this) <= 290))
	          {
	            GameScreen.listIndex = 0;
	            CodecUtil.sectors()[2] = true;
	            SafeAccessors.flags()[2] = true;
	          }
	          else if ((distanceOf(this) > 200) && (distanceOf(this) <= 250))
	          {
	            GameScreen.listIndex = 0;
	            CodecUtil.sectors()[1] = true;
	            SafeAccessors.flags()[1] = true;
	          }
	          else if ((distanceOf(this) > 90) && (distanceOf(this) <= 200))
	          {
	            GameScreen.listIndex = 0;
	            CodecUtil.sectors()[4] = true;
            SafeAccessors.flags()[4] = true;
	          }
	        }
	      }
	    }
	  }
    else
	  {
	    // With no input, the knob parks 50 in from the left and bottom edges, and the sectors are
	    // cleared.
	    x = 50;
	    originX = 50;
	    y = (Display2.screenHeight() - 50);
	    originY = y;
      wasPlaced = false;
      clearSectorsIfReady();
	  }
  }

  public static void cinitclone()
  {
  }

  static
  {
  	// Runs once at class load, registering with id 30 before the empty cinitclone call.
  	Static.regClass(30);
  	cinitclone();
  }
}
