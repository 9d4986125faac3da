/*
 * Hashtable subclass whose clear, get, put and remove each wrap the superclass call in a block
 * synchronized on the table itself.
 */
package unnamed;

import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {
	static {
		Static.regClass(122);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public final void clear() {
		// The lock is on this, the same monitor Hashtable's own synchronized methods use, so these
		// calls and the other Hashtable methods exclude each other.
		synchronized(this) {
			super.clear();
		}
	}

	public final Object get(Object obj) {
		synchronized(this) {
			return super.get(obj);
		}
	}

	public final Object put(Object obj, Object obj1) {
		synchronized(this) {
			return super.put(obj, obj1);
		}
	}

	public final Object remove(Object obj) {
		synchronized(this) {
			return super.remove(obj);
		}
	}

	public static void clears() {
	}

	public SyncHashtable() {
	}
}
