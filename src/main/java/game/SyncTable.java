package game;

import java.util.Hashtable;

/**
 * A Hashtable whose clear, get, put and remove each run inside a synchronized block on the table
 * itself. Registry uses it as its sprite cache.
 */
public final class SyncTable extends Hashtable {

	@Override
	public final void clear() {
		// Because the lock is the table object, a caller can hold it with synchronized(table) to
		// group several of these calls.
		synchronized (this) {
			super.clear();
		}
	}

	@Override
	public final Object get(Object key) {
		synchronized (this) {
			return super.get(key);
		}
	}

	@Override
	public final Object put(Object key, Object value) {
		synchronized (this) {
			return super.put(key, value);
		}
	}

	@Override
	public final Object remove(Object key) {
		synchronized (this) {
			return super.remove(key);
		}
	}

	public static void clears() {
	}

	static {
		Static.regClass(122);
		cinitclone();
	}

	public static void cinitclone() {
	}

}
