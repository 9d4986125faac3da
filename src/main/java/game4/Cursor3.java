/*
 * Per-frame task like Channel, but with its own guards; it is prepared through setup with a count
 * and explicit target and current indexes. updateFrame picks one action per frame: it refreshes
 * during the player's turn, starts the handler when the target is ready, and for an unowned task
 * either scrolls to the target or recomputes its span and clears its attack choice. Otherwise it
 * sends a full command. toString decodes the static short table and, when the task's index fits
 * the state table, appends that entry's label to the decoded text.
 */
package game4;

import game4.Arrays;
import game4.ResourceTable;
import game4.StateHelper;

public final class Cursor3 extends AbstractTask
{
	static { Static.regClass(42); cinitclone(); }
	
	private static short[] shortTable;
	
	public static void cinitclone() {
		shortTable = new short[]{2486, 2306, 2444, 2498, 2449, 2307, 2454, 2498, 3164, 3304, 3174, 3112, 3195, 3305, 3196};
	}
	
	public static void refreshIfReady(final boolean updated)
	{
		// Refreshes when access is zero or negative, which is a looser test than the strict
		// negative check in setSpan.
		if (ValueAccessors.getAccess()<=0) refreshNetwork(updated);
	}
	public static String decodeString(final Object id, final int dimId, final int depthId, final int pitchId)
	{
		return ResourceAccess.getDepth() > 0?ResourceAccess.decodeSlice((short[]) id, dimId, depthId, 
				pitchId):null;
	}
	public static void startHandler(final Object id)
	{
		if (ResourceAccess.getDepth()>=0) ((AbstractTask) id).handleStart();
	}
	public static void setSpan(final Object id, final int relX, final int relZ)
	{
		if (ValueAccessors.getAccess() < 0) ((AbstractTask) id).setSpan(relX, relZ);
	}
	public static void chooseAt(final Object id, final int index)
	{
		if (ValueAccessors.getAccess()<=0) ((AbstractTask) id).chooseAttack(index);
	}
	
	public static void sendCmd(final Object id, final int param1, final int param2, final int param3, final int param4)
	{
		if (CodecUtil.getBase()>=0) ((AbstractTask) id).sendCommandFull(param1, param2, param3, param4);
	}
	
	public static int sizeOrZero(final Object id)
	{
		return CodecUtil.getBase() >= 0?ResourceAccess.sizeOf(id):0;
	}
	
	public int count;
	
	public static void scrollWrapper()
	{
		if (ResourceAccess.getDepth() > 0) AbstractTask.scrollToTarget();
	}
	
	public static boolean isPlayerTurnWrapper()
	{
		return ValueAccessors.getAccess() < 0?AbstractTask.isPlayerTurn():false;
	}
	public static String decodeTail(final Object shortTable0, final int index1, final int index2, final int index5)
	{
		return ValueAccessors.getAccess() < 0?Arrays.decodeRange((short[]) shortTable0, index1, index2, 
				index5):null;
	}
	
	public final void setup(final int count, final int targetIndex, final int currentIndex)
	{
		// Runs the base reset first and then overwrites both indexes with the arguments;
		// isDisabled is derived from the given target index, so it matches the new targetIndex.
		super.reset();
		this.targetIndex = targetIndex;
		this.currentIndex = currentIndex;
		isDisabled = ValueAccessors.flagFor(targetIndex);
		this.count=count;
	}
	
	@Override
	public final void updateFrame()
	{
		if (isPlayerTurnWrapper())
		{
			if (Arrays.canAct()) refreshIfReady(true);
		}
		else if (!CodecUtil.isBusy() && CodecUtil.isReady(StateHelper.getTarget())) startHandler(this);
		else if (ResourceAccess.getOwnerId(this) == ResourceAccess.getNone() && (ResourceAccess.isSet(this) || ResourceTable.getFlag(this) == Arrays.getDefault()))
		{
			// Scrolling is chosen only when all four conditions hold, one of them a counter below
			// 5; otherwise the span is recomputed from the task's index together with the grid,
			// mode and range, and the attack choice is then given -1.
			if (ResourceAccess.isFull() && CodecUtil.hasFlag() && ValueAccessors.counter() < 5 && !CodecUtil.matches(ResourceAccess.getNone())) scrollWrapper();
			else
			{
				setSpan(this, Arrays.getIndexOf(this), ResourceTable.computeSpan(this, StateHelper.getGrid(), 
						CodecUtil.getMode(), ResourceTable.getRange()));
				chooseAt(this, -1);
			}
		}
		else
		{
			// Unlike Channel, this fallback has no canAct check; its only gate is the base test
			// inside sendCmd.
			sendCmd(this, ResourceAccess.getOwnerId(this), ResourceTable.getFlag(this), ValueAccessors.getDirection(this), ValueAccessors.getSpeedOf(this));
		}
	}
	
	@Override
	public final String toString()
	{
		// This bounds check keeps the table lookup below in range; a negative or too-large index
		// falls through to the tail text instead.
		if (Arrays.getIndexOf(this) >= 0 && Arrays.getIndexOf(this) < StateHelper.getTable().length)
		{
			// The decoded prefix is wrapped in a StringBuffer so that the label of the state table
			// entry at this task's index can be appended before it is turned into text.
			return ValueAccessors.toText(CodecUtil.appendTo(new StringBuffer(decodeString(getShortTable(), sizeOrZero(ValueAccessors.getBaseRef()) 
					^ 0xDD00, sizeOrZero(CodecUtil.getOffset()) ^ 0x1AAF89, sizeOrZero(Arrays.getId()) ^ 0x1ACB86)), 
					ResourceAccess.label(StateHelper.getTable()[Arrays.getIndexOf(this)])));
		}
		return decodeTail(getShortTable(), sizeOrZero(Arrays.getSecond()) ^ 0xDCF7, 
				sizeOrZero(StateHelper.getOffsetB()) ^ 0x1AC549, sizeOrZero(ResourceAccess.getEmpty()) ^ 0x1AB182);
	}
	
	/**
	 * Returns null when the level is negative, and the decoders then receive null as their table.
	 */
	public static short[] getShortTable() { return ResourceTable.getLevel() >= 0?shortTable:null; }
	
	public static void clears() { shortTable=null; }
}
