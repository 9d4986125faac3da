/*
 * Plain record of a type byte, a duration and a group byte, with no constructor logic.
 */
package unnamed;

public final class Phase {

	static {
		Static.regClass(65);
		cinitclone();
	}

	public static void cinitclone() {
    }  

	public byte type;
	public int duration;
	public byte group;

    public static void clears() {
    }

}
