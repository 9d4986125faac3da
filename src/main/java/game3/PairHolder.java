/*
 * Holds two ItemList references; the constructor replaces the field defaults with the lists it is
 * given.
 */
package game3;

public final class PairHolder {
	public ItemList first = new ItemList();
	public ItemList second = new ItemList();

	static {
		Static.regClass(28);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public PairHolder(ItemList first, ItemList second) {
		this.first = first;
		this.second = second;
	}

	public static void clears() {
	}
}
