/*
 * Drives one kind of AbstractTask each frame by picking a single action from the shared game
 * state. Every call goes through a static wrapper that acts only when a global level, depth, base
 * or access value passes its check. updateFrame tests the player's turn first, then whether the
 * handler is ready, then the unowned case, and finally falls back to a full command, so an earlier
 * branch hides the later ones. reset takes its path and step indexes from the current target, and
 * toString builds its text from a static short table set up when the class loads.
 */
package game4;

import game4.Arrays;
import game4.ResourceTable;
import game4.StateHelper;

public final class Channel extends AbstractTask
{
	static { Static.regClass(137); cinitclone(); }
	
	/**
	 * Table that toString passes to the decoder; cinitclone fills it during static initialisation,
	 * and after clears it is null, so getShortTable then returns null.
	 */
	private static short[] shortTable;
	
	public static void cinitclone() {
		shortTable = new short[]{1529, 7004, 1421, 1212, 1356, 1475, 1477};
	}
	
	public static void startHandlerIfSet(final Object id)
	{
		// Runs handleStart only while the level is strictly positive; at zero the call is skipped,
		// whereas paintIfSet still acts at zero.
		if (ResourceTable.getLevel()>0) ((AbstractTask) id).handleStart();
	}
	
	public static void refreshAt(final Object id, final int requestId, final boolean includeItems)
	{
		if (StateHelper.checkState() >= 0)
			((AbstractTask) id).refreshRequest(requestId, includeItems);
	}
	public static Item3 findItem(final int dim, final int depth) {
		// Returns null instead of searching when the depth is negative, so callers must accept a
		// missing item.
		return ResourceAccess.getDepth() >= 0?AbstractTask.findItemAt(dim, depth):null;
	}
	
	public static void setSpanIfSet(final Object id, final int relX, final int relZ)
	{
		if (ResourceTable.getLevel() > 0) ((AbstractTask) id).setSpan(relX, relZ);
	}
	public static void paintIfSet(final Object id, final int x, final int y, final int z, final int floor)
	{
		if (ResourceTable.getLevel() >= 0) ((AbstractTask) id).sendCommandFull(x, y, z, floor);
	}
	
	public static short[] getShortTable() {
		return ResourceAccess.getDepth() >= 0?shortTable:null;
	}
	
	public static String decodeChannel(final Object shortTable0, final int relX, final int relZ, 
			final int floor)
	{
		// Yields null when the base is zero or negative, so toString can itself return null.
		return CodecUtil.getBase()>0?StateHelper.decodeTable((short[]) shortTable0, relX, relZ, floor):null;
	}
	
	public static void chooseIfNull(final Object id, final int index)
	{
		if (ValueAccessors.getAccess() < 0) ((AbstractTask) id).chooseAttack(index);
	}
	
	public static boolean isPlayerTurnIfSet() {
		return CodecUtil.getBase() >= 0?AbstractTask.isPlayerTurn():false;
	}
	
	public static void refreshOnly(final boolean updated)
	{
		if (CodecUtil.getBase()>0) refreshNetwork(updated);
	}
	
	public static int countOf(final Object id)
	{
		return ResourceTable.getLevel() >= 0?ResourceAccess.sizeOf(id):0;
	}
	
	@Override
	protected final Item3 searchPath(final Unit unit, final int index, final int 
			requestId, final Unit otherUnit, final boolean includeItems)
	{
		// The refresh is an extra step taken only when access is enabled and the tail array is
		// non-empty; both branches look up the item by the same key and code of the unit, so the
		// refresh never changes which coordinates are searched.
		if (ResourceAccess.isEnabled() && Arrays.lengthOf(CodecUtil.getTail())>0)
		{
			refreshAt(this, requestId, includeItems);
			return findItem(ResourceAccess.getKeyOf(unit), ResourceTable.getCode(unit));
		}
		return findItem(ResourceAccess.getKeyOf(unit), ResourceTable.getCode(unit));
	}
	
	@Override
	public final void reset()
	{
		super.reset();
		// These assignments come after super.reset so they take effect last; the path and step
		// indexes both come from the same target, so they form a matching key and code pair.
		targetIndex = ResourceAccess.getNone();
		currentIndex = Arrays.getDefault();
		pathIndex = ResourceAccess.getKeyOf(StateHelper.getTarget());
		stepIndex = ResourceTable.getCode(StateHelper.getTarget());
	}
	
	@Override
	public final void updateFrame()
	{
		// Only one branch runs per frame, so during the player's turn nothing else happens, even
		// when canAct is false.
		if (isPlayerTurnIfSet())
		{
			if (Arrays.canAct()) refreshOnly(true);
		}
		else if (!CodecUtil.isBusy() && CodecUtil.isReady(StateHelper.getTarget())) startHandlerIfSet(this);
		else if (ResourceAccess.getOwnerId(this) == ResourceAccess.getNone() && (ResourceAccess.isSet(this) || ResourceTable.getFlag(this) == Arrays.getDefault()))
		{
			// An unowned task whose set flag is on, or whose flag equals the default, passes -1
			// both to the attack choice and to the span.
			chooseIfNull(this, -1);
			setSpanIfSet(this, -1, -1);
		}
		else if (Arrays.canAct())
		{
			paintIfSet(this, ResourceAccess.getOwnerId(this), ResourceTable.getFlag(this), 
					ValueAccessors.getDirection(this), ValueAccessors.getSpeedOf(this));
		}
	}
	
	@Override
	public final String toString()
	{
		// Each countOf result is XORed with a fixed constant to form a decode argument; when
		// countOf returns 0 because the level is negative, the argument is just the constant.
		return decodeChannel(getShortTable(), countOf(ValueAccessors.getRef()) 
				^ 0x1AC98A, countOf(Arrays.getSecondId()) ^ 0x1AC90B, 
				countOf(Arrays.getCurrentId()) ^ 0x1AB38E);
	}
	
	public static void clears() { shortTable=null; }
}
