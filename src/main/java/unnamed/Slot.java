/*
 * Holds a label, an amount, a capacity, an index and a Message2 item; a new slot's label starts as
 * FieldAccessors.defaultName().
 */
package unnamed;

public final class Slot {

	static {
		Static.regClass(86);
		cinitclone();
	}

	public static void cinitclone() {
    }

	public String label;
	public int amount;
	public int capacity;
	public Message2 item;
	public int index;

	
	public Slot(){
		this.label = FieldAccessors.defaultName();
	}
	
    public static void clears() {
    }

}
