/*
 * Caches Sprite4 objects in a static SyncTable keyed by a boxed short. putEntry stores a sprite
 * under Clock.keyOf(sprite), and getEntry looks one up by id.
 */
package game;

import app.main.Clock;
import app.main.Clock2;

public final class Registry {

	private static SyncTable cache;

	public static Sprite4 getEntry(short id) {
		return (Sprite4) Buffers.lookup(cache(), new Short(id));
	}

	public static void putEntry(Sprite4 sprite) {
		Clock2.store(cache(), new Short(Clock.keyOf(sprite)), sprite);
	}

	public static SyncTable cache() {
		// Yields null unless Buffers.active() is positive.
		return Buffers.active() > 0 ? cache : null;
	}

	public static void clears() {
		cache = null;
	}

	static {
		Static.regClass(0);
		cinitclone();
	}

	public static void cinitclone() {
		cache = new SyncTable();
	}

}
