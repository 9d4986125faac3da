/*
 * Static cache of Widget objects in a SyncHashtable keyed by a Short built from the widget id;
 * putWidget stores a widget under its own id and getWidget looks one up by id. The table is
 * created in cinitclone and dropped by clears.
 */
package unnamed;

import main.StringConstants;
import main.Texts;

public final class WidgetCache {
	private static SyncHashtable cache;
	static {
		Static.regClass(0);
		cinitclone();
	}

	public static void cinitclone() {
		cache = new SyncHashtable();
	}

	public static Widget getWidget(short id) {
		// Lookups box the id in a Short, the same key type putWidget stores under, so that Short
		// equality can match the entries.
		return (Widget) FieldAccessors2.lookup(getCache(), new Short(id));
	}

	public static void putWidget(Widget widget) {
		StringConstants.put(getCache(), new Short(Texts.getId(widget)), widget);
	}

	/**
	 * Returns null when the positive check fails, and also after clears has run.
	 */
	public static SyncHashtable getCache() {
		if(FieldAccessors2.positive() > 0)
			return cache;
		return ((SyncHashtable) (null));
	}

	public static void clears() {
		cache = null;
	}
}
