/*
 * Static lookup of Config records keyed by a boxed Short. register stores a config under its key
 * and find fetches it, both through the table returned by Texts.getTable. getCode maps a key to
 * the code of the config it names.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class Registry {

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        // A fresh table is created when the class loads, and clears sets it back to null.
        table = new SyncHashtable();
    }

    public static SyncHashtable table;

    public static Config find(short word0) {
        return (Config) FieldAccessors2.lookup(Texts.getTable(), new Short(word0));
    }

    public static short getCode(short word0) {
        return FieldAccessors.codeOf(FieldAccessors.lookupConfig(word0));
    }

    public static void register(Config config) {
        StringConstants.put(Texts.getTable(), new Short(StringConstants2.getKey(config)), config);
    }

    public static void clears() {
        table = null;
    }

}
