/*
 * Moves a drawn marker toward the current view or hit of a BattleUnit and draws it with a frame
 * chosen by direction. On each call, update moves by a fraction of the remaining gap and carries
 * the leftover low bits in mixX and mixY. When the target is gone, or the marker arrives inside
 * the target's box, update clears the unit's current view, zeroes the motion fields and settles
 * the unit. emit picks a direction sector from the vector toward boundsX and boundsY and draws the
 * matching frame from the LevelGroup source.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class Walker
{

	private BattleUnit target;
	public int offsetY;
	private int boundsX;
	private int boundsY;
	private int shiftX;
	private int shiftY;
	private int mixX;
	private int mixY;
	public int pendingCount;
	public int offsetX;
	private LevelGroup source;
	// frame index per direction sector
	private static byte typeTable[];
	// sector limits of the direction angle
	private static int boundaries[];
	private static int levelSizes[];

	public Walker(BattleUnit battleUnit, LevelGroup level)
	{
		pendingCount = 0;
		source = null;
		target = battleUnit;
		source = level;
	}

	public final void update()
	{
		// With neither a view nor a hit there is nothing to approach, so the unit is reset at once
		// and the method returns.
		if(Texts.getView(getTarget(this)) == null && StringConstants.getHit(getTarget(this)) == null)
		{
			getTarget(this).currentView = null;
			mixY = mixX = shiftY = shiftX = boundsY = boundsX = offsetY = offsetX = 0;
			StringConstants2.settleState(getTarget(this));
			if(Texts.shouldAutomate(getTarget(this)))
				StringConstants2.invokeAnimation(getTarget(this));
			return;
		}
		if(Texts.getView(getTarget(this)) != null)
		{
			boundsX = StringConstants2.getX(Texts.getView(getTarget(this)));
			boundsY = Texts.getScreenHeight(Texts.getView(getTarget(this))) - StringConstants2.getCenterX(Texts.getView(getTarget(this))) / 4;
		} else
		if(StringConstants.getHit(getTarget(this)) != null)
		{
			boundsX = ListUtil.getHitbox(StringConstants.getHit(getTarget(this)));
			boundsY = Texts.getBoxHeight(StringConstants.getHit(getTarget(this))) - Texts.getBoxWidth(StringConstants.getHit(getTarget(this))) / 4;
		}
		int distance = getBoundsX(this) - StringConstants.getX(this);
		int distanceY = getBoundsY(this) - Fields.getY(this);
		// A smaller speed gives a larger share of the gap per call, since the step is mix >>
		// speed.
		int speed = 4;
		if(distance + distanceY < 60)
			speed = 3;
		else
		if(distance + distanceY < 30)
			speed = 2;
		// Skipped when already aligned; otherwise a gap of 1 to 4 in either direction snaps
		// straight to the target instead of stepping.
		if(StringConstants.getX(this) != getBoundsX(this))
			if(distance > 0 && distance < 5)
				offsetX = getBoundsX(this);
			else
			if(distance < 0 && distance > -5)
				offsetX = getBoundsX(this);
			else
			{
				// Worked example: target X 100 and current X 20 give shiftX 320; with mixX 0, a Y
				// gap of 0 and so speed 4, the new offsetX is 20 + (320 >> 4) = 40, which is a
				// quarter of the gap.
				shiftX = getBoundsX(this) - StringConstants.getX(this) << 2;
				mixX = getMixX(this) + getShiftX(this);
				offsetX = StringConstants.getX(this) + (getMixX(this) >> speed);
				// Only the low four bits are kept, carrying the fraction lost by the shift into
				// the next step.
				mixX = getMixX(this) & 0xf;
			}
		// The same snapping and stepping as for X, applied to the vertical gap.
		if(Fields.getY(this) != getBoundsY(this))
			if(distanceY > 0 && distanceY < 5)
				offsetY = getBoundsY(this);
			else
			if(distanceY < 0 && distanceY > -5)
				offsetY = getBoundsY(this);
			else
			{
				shiftY = getBoundsY(this) - Fields.getY(this) << 2;
				mixY = getMixY(this) + getShiftY(this);
				offsetY = Fields.getY(this) + (getMixY(this) >> speed);
				mixY = getMixY(this) & 0xf;
			}
		// Arrival box centred on the target, with each half-extent a quarter of the view's or
		// hit's size as read here.
		int minX = 0;
		int maxX = 0;
		int minY = 0;
		int maxY = 0;
		if(Texts.getView(getTarget(this)) != null)
		{
			minX = getBoundsX(this) - Fields.getHitbox(Texts.getView(getTarget(this))) / 4;
			maxX = getBoundsX(this) + Fields.getHitbox(Texts.getView(getTarget(this))) / 4;
			minY = getBoundsY(this) - StringConstants2.getCenterX(Texts.getView(getTarget(this))) / 4;
			maxY = getBoundsY(this) + StringConstants2.getCenterX(Texts.getView(getTarget(this))) / 4;
		} else
		if(StringConstants.getHit(getTarget(this)) != null)
		{
			minX = getBoundsX(this) - StringConstants.getLimbCount(StringConstants.getHit(getTarget(this))) / 4;
			maxX = getBoundsX(this) + StringConstants.getLimbCount(StringConstants.getHit(getTarget(this))) / 4;
			minY = getBoundsY(this) - Texts.getBoxWidth(StringConstants.getHit(getTarget(this))) / 4;
			maxY = getBoundsY(this) + Texts.getBoxWidth(StringConstants.getHit(getTarget(this))) / 4;
		}
		// pendingCount becomes the bop count minus one whenever that count is positive, and keeps
		// its previous value otherwise.
		if(Texts.getBopCount(this) > 0)
			pendingCount = Texts.getBopCount(this) - 1;
		// keep moving while counting and still outside the bounds
		if(Texts.getBopCount(this) != 0 && (StringConstants.getX(this) < minX || StringConstants.getX(this) > maxX || Fields.getY(this) < minY || Fields.getY(this) > maxY))
			return;
		// Reached when the bop count is zero or the position lies inside the box; this is the same
		// reset as the early exit.
		getTarget(this).currentView = null;
		mixY = mixX = shiftY = shiftX = boundsY = boundsX = offsetY = offsetX = 0;
		StringConstants2.settleState(getTarget(this));
		if(Texts.shouldAutomate(getTarget(this)))
			StringConstants2.invokeAnimation(getTarget(this));
	}

	public final void emit(ScaledGraphics g)
	{
		// i is what offsetVector returns for the gap to the target, with the Y difference negated.
		int i = StringConstants.offsetVector(getBoundsX(this) - StringConstants.getX(this), -(getBoundsY(this) - Fields.getY(this)));
		int j = 0;
		// A linear search for the sector j with boundaries[j] <= i <= boundaries[j + 1]; for
		// example, i = 20 lies between 15 and 37, giving j = 1, frame typeTable[1] = 1 and size
		// levelSizes[1] = 0.
		do
		{
			if(j >= getBoundaries().length - 1)
			{
				// A value that matches no sector, such as one above 370 or below 0, falls back to
				// sector 0.
				j = 0;
				break;
			}
			if(i >= getBoundaries()[j] && i <= getBoundaries()[j + 1])
			{
				// The last range, 345 to 370, wraps to sector 0, which also keeps j below 16, the
				// length of levelSizes.
				if(j >= 16)
					j = 0;
				break;
			}
			j++;
		} while(true);
		try
		{
			// Any exception from the lookups or the drawing, including a null table, is swallowed,
			// so that frame is simply not drawn.
			StringConstants.out(g, StringConstants.getFrames(getSource(this))[Walker.getTypeTable()[j]], StringConstants.getX(this), Fields.getY(this), getLevelSizes()[j], 3);
		}
		catch(Exception e) { }
	}
	
	/**
	 * Each static getter returns its field or a default depending on the sign of a guardValue()
	 * call, and the comparison differs from getter to getter.
	 */
	public static int[] getBoundaries()
	{
		return Fields.guardValue() > 0 ? null : boundaries;
	}
	
	public static int[] getLevelSizes()
	{
		return ListUtil.guardValue() < 0 ? null : levelSizes;
	}
	
	public static byte[] getTypeTable()
	{
		return ListUtil.guardValue() > 0 ? typeTable : null;
	}
	
	public static int getBoundsX(Object self)
	{
		return Texts.guardValue() > 0 ? ((Walker)self).boundsX : 0;
	}
	
	public static int getBoundsY(Object self)
	{
		return StringConstants2.guardValue() > 0 ? ((Walker)self).boundsY : 0;
	}
	
	public static BattleUnit getTarget(Object self)
	{
		return StringConstants2.guardValue() >= 0 ? ((Walker)self).target : null;
	}
	
	public static int getShiftX(Object self)
	{
		return ListUtil.guardValue() > 0 ? ((Walker)self).shiftX : 0;
	}
	
	public static int getShiftY(Object self)
	{
		return StringConstants.guardValue() >= 0 ? ((Walker)self).shiftY : 0;
	}
	
	public static int getMixX(Object self)
	{
		return ListUtil.guardValue() >= 0 ? ((Walker)self).mixX : 0;
	}
	
	public static int getMixY(Object self)
	{
		return Fields.guardValue() < 0 ? ((Walker)self).mixY : 0;
	}
	
	public static LevelGroup getSource(Object self)
	{
		return StringConstants2.guardValue() > 0 ? ((Walker)self).source : null;
	}
	
	public static void clears()
	{
		typeTable = null;
		boundaries = null;
		levelSizes = null;
	}
	
	static
	{
		Static.regClass(156);
		cinitclone();
	}
	
	/**
	 * Fills the three lookup tables; any slot not set here stays 0.
	 */
	public static void cinitclone()
	{
		byte[] newArray = new byte[25];
		newArray[1] = 1;
		newArray[2] = 2;
		newArray[3] = 1;
		newArray[5] = 1;
		newArray[6] = 2;
		newArray[7] = 1;
		newArray[9] = 1;
		newArray[10] = 2;
		newArray[11] = 1;
		newArray[13] = 1;
		newArray[14] = 2;
		newArray[15] = 1;
		newArray[17] = 1;
		newArray[18] = 2;
		newArray[19] = 1;
		newArray[21] = 1;
		newArray[22] = 2;
		newArray[23] = 1;
		Walker.typeTable = newArray;
		int[] newArray1 = new int[18];
		newArray1[1] = 15;
		newArray1[2] = 37;
		newArray1[3] = 52;
		newArray1[4] = 75;
		newArray1[5] = 105;
		newArray1[6] = 127;
		newArray1[7] = 142;
		newArray1[8] = 165;
		newArray1[9] = 195;
		newArray1[10] = 217;
		newArray1[11] = 232;
		newArray1[12] = 255;
		newArray1[13] = 285;
		newArray1[14] = 307;
		newArray1[15] = 322;
		newArray1[16] = 345;
		newArray1[17] = 370;
		Walker.boundaries = newArray1;
		int[] newArray2 = new int[16];
		newArray2[3] = 7;
		newArray2[4] = 6;
		newArray2[5] = 6;
		newArray2[6] = 6;
		newArray2[7] = 2;
		newArray2[8] = 2;
		newArray2[9] = 3;
		newArray2[10] = 3;
		newArray2[11] = 4;
		newArray2[12] = 5;
		newArray2[13] = 5;
		newArray2[14] = 5;
		newArray2[15] = 1;
		Walker.levelSizes = newArray2;
	}
}
