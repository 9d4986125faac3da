/*
 * Holds a point given by a left and a top coordinate, and tests whether it lies inside a window
 * that starts at a base position and reaches a set range to the right and a span plus a 30-unit
 * margin downwards. A current entry of kind 8 rejects every point.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;

public final class Hitbox
{
  public static Card2 sharedState;
  public int speed;
  public int left;
  public int top;
  public byte flags;
  public int phase = 0;

  public static void cinitclone()
  {
  }

  public Hitbox(int x, int y)
  {
    this.flags = 0;
    this.left = x;
    this.top = y;
  }

  /**
   * The checks run in order and the first failing one decides. Bounds are inclusive, so a point
   * exactly at the base, or at base plus range, still counts as in range.
   */
  public final boolean isInRange()
  {
    boolean inRange = true;
    if (Fields.getLeft(this) < Fields.getBaseX())
    {
      inRange = false;
    }
    else if (Fields.getLeft(this) > Fields.getBaseX() + Geometry.getRangeX())
    {
      inRange = false;
    }
    else if (GameState.getTop(this) < Buffers.getBaseTop())
    {
      inRange = false;
    }
    else if (GameState.getTop(this) > Buffers.getBaseTop() + Buffers.getSpan() + 30)
    {
      inRange = false;
    }
    else if ((Buffers.getCurrentEntry() != null) && (GameState.getKind(Buffers.getCurrentEntry()) == 8))
    {
      inRange = false;
    }
    return inRange;
  }

  public static void clears()
  {
    sharedState = null;
  }

  static
  {
    Static.regClass(15);
    Hitbox.cinitclone();
  }
}
