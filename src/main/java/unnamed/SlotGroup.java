/*
 * Holds an array of StatRecord slots whose length is set by the kind code: 0 gives 8 slots, 1
 * gives 18, 2 gives 10 and 3 gives 2. Any other code leaves slots null.
 */
package unnamed;

public final class SlotGroup
{
	public StatRecord[] slots;
	
	static {
		Static.regClass(35);
		SlotGroup.cinitclone();
	}
	
	public SlotGroup(final int n) {
		if (n == 0) {
			this.slots = new StatRecord[8];
		}
		if (n == 1) {
			this.slots = new StatRecord[18];
		}
		if (n == 2) {
			this.slots = new StatRecord[10];
		}
		if (n == 3) {
			this.slots = new StatRecord[2];
		}
	}
	
	public static void cinitclone()
	{
	}
	
	public static void clears() {
		
	}
}
