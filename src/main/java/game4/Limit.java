/*
 * Gauge whose jump test passes when a target's count is strictly greater than the count the shared
 * state's target had when this Limit was created. It dispatches no instructions, and toString
 * decodes its static short table in the same way as the other tasks.
 */
package game4;

import game4.Arrays;
import game4.ResourceTable;
import game4.StateHelper;

public final class Limit extends Gauge
{
	static { Static.regClass(23); cinitclone(); }
	
	private static short[] shortTable;
	
	public static void cinitclone() {
		shortTable = new short[]{2464, 2438, 5975, 2516, 2490, 2466};
	}
	
	/**Count that the target's count has to exceed.*/
	private int count=ResourceAccess.getCount(StateHelper.getTarget());
	
	public static int countOf(final Object id)
	{
		// Returns 0 when the depth is not positive, and isJumpOpcode then reduces to testing
		// whether the target's count is above 0.
		return ResourceAccess.getDepth() > 0?((Limit) id).count:0;
	}
	
	public static int sizeIfSet(final Object id)
	{
		return CodecUtil.getBase() >= 0?ResourceAccess.sizeOf(id):0;
	}
	public static String decodeLimit(final Object shortTable0, final int relX, final int relZ, 
			final int floor)
	{
		return Arrays.getMin()>=0?ResourceTable.decode((short[]) shortTable0, relX, relZ, floor):null;
	}
	
	@Override
	public final void dispatchInstruction(final Unit target, final byte nodeId, final byte 
			transitionId) {}
	
	@Override
	public final boolean isJumpOpcode(final Unit target)
	{return ResourceAccess.getCount(target)>countOf(this);}
	
	@Override
	public final String toString()
	{
		// Each size is XORed with its own constant before decoding; a size of 0 leaves just the
		// constant.
		return decodeLimit(getShortTable(), sizeIfSet(Arrays.getAltX()) 
				^ 0x1AB626, sizeIfSet(Arrays.getId()) ^ 0x1AC262, 
				sizeIfSet(CodecUtil.getLimit()) 
						^ 0x1AA330);
	}
	
	public static short[] getShortTable()
	{return ResourceAccess.getDepth() > 0?shortTable:null;}
	
	public static void clears()
	{shortTable=null;}
}
