/*
 * Keeps a persistent list of unique strings in a static ItemList and loads it once, when the class
 * initializes. cinitclone decodes a saved byte blob that holds a count followed by that many
 * strings. addKey, removeKey and clearAll change the list and then save it back, writing the count
 * and entries in the same order. buildList turns the entries into display strings.
 */
package game4;

import game.ItemList;
import game.Static;
import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Preferences {

    private static short[] encoded;
    private static ItemList store;

    static {
        Static.regClass(68);
        cinitclone();
    }

    // Creates the store and fills it from the saved data.
    public static void cinitclone() {
        // Loading starts from an empty store, so if decoding or reading fails partway, the entries
        // read so far are kept and the exception is only logged.
        encoded = new short[]{297, 329, 303, 308, 300, 2608, 2622, 1034, 1130, 1036, 1047, 1039};
        ItemList list = new ItemList();
        store = list;
        ResourceAccess.clear(list);
        try {
            short[] table = getEncoded();
            int key = intValue(Lists.getSeed());
            ByteArrayInputStream bais = new ByteArrayInputStream(SafeAccessors.decodeBytes(decodeWord(table, 0x1AC9A1 ^ intValue(CodecUtil.getKeyA()), 0x1AAAC3 ^ intValue(Display2.getKeyB()), 0x1AAE41 ^ key)));
            DataInputStream dis = new DataInputStream(bais);
            // The loop trusts this count, so a blob shorter than the count ends in an exception
            // that is logged.
            int size = Lists.readInt(dis);
            for (int i = 0; i < size; i++) {
                SafeAccessors.addItem(getStore(), Lists.readString(dis));
            }
            Display2.closeQuietly(dis);
            SafeAccessors.closeStream(bais);
        } catch (Exception e) {
            ValueAccessors.logError(e);
        }
    }

    public static ItemList getStore(){
        return Display2.level() > 0 ? store: null;
    }

    public static short[] getEncoded() {
        return SafeAccessors.guardEncoded() > 0 ? encoded : null;
    }

    public static int intValue(Object obj) {
        return CodecUtil.guard() >= 0 ? ResourceAccess.toInt(obj) : 0;
    }

    public static String decodeText(Object obj, int key, int magic, int mask) {
        return CodecUtil.guard() > 0 ? ResourceAccess.decodeString((short[]) obj, key, magic, mask) : null;
    }

    public static String decodeWord(Object obj, int key, int magic, int mask) {
        return Display2.level() >= 0 ? CodecUtil.decodeRaw((short[]) obj, key, magic, mask) : null;
    }

    public static String decodeSlice(Object obj, int key, int magic, int mask) {
        return Lists.getMarker() >= 0 ? SafeAccessors.decodeSlice((short[]) obj, key, magic, mask) : null;
    }

    public static void saveIfNeeded() {
        // Saving is skipped when getLimit is negative, which leaves the change in memory only.
        if (ResourceAccess.getLimit() >= 0) save();
    }

    private static void save() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // Writes the entry count first and then each entry, the layout cinitclone reads back.
            CodecUtil.writeInt(dos, Lists.size(getStore()));
            for (int i = 0; i < Lists.size(getStore()); i++) {
                SafeAccessors.writeUtf(dos, (String) ResourceAccess.getAt(getStore(), i));
            }
            Lists.flushStream(dos);
            SafeAccessors.finishStream(baos);
            short[] table = getEncoded();
            int key = intValue(CodecUtil.getKeyM());
            // Stores the serialized bytes under a name decoded from the shared table.
            ResourceAccess.storeBytes(decodeText(table, 0x1AA7DA ^ intValue(ValueAccessors.getKeyC()), 0x1AA701 ^ intValue(Lists.getMask()), 0x1AC131 ^ key), Lists.toBytes(baos));
        } catch (Exception e) {
            ValueAccessors.logError(e);
        }
    }

    public static void addKey(String k) {
        // Duplicates are ignored, and no save happens when nothing changed.
        if (!Lists.containsItem(getStore(), k)) {
            SafeAccessors.addItem(getStore(), k);
            saveIfNeeded();
        }
    }

    /**
     * Removal saves only when the key was present.
     */
    public static void removeKey(String k) {
        if (Lists.containsItem(getStore(), k)) {
            ResourceAccess.removeItem(getStore(), k);
            saveIfNeeded();
        }
    }

    public static boolean containsKey(String k) {
        return Lists.containsItem(getStore(), k);
    }

    public static void clearAll() {
        ResourceAccess.clear(getStore());
        saveIfNeeded();
    }

    /**
     * Each display line is nameAt(i), then a decoded separator, then the stored entry at i,
     * normalized before it is added.
     */
    public static ItemList buildList() {
        ItemList ret = new ItemList();
        for (int i = 0; i < Lists.size(getStore()); i++) {
            StringBuffer buffer = new StringBuffer(Lists.nameAt(i));
            short[] table = getEncoded();
            int key = intValue(Lists.getIndex());
            SafeAccessors.addItem(ret, ValueAccessors.normalize(CodecUtil.appendText(CodecUtil.appendText(buffer, decodeSlice(table, 0x1AB31B ^ intValue(ResourceAccess.getKeyM()), 0x1AABDE ^ intValue(ValueAccessors.getKeyE()), 0x1ABC1A ^ key)), (String) ResourceAccess.getAt(getStore(), i))));
        }
        return ret;
    }

    /**
     * Clears both statics; getStore and getEncoded then return null until cinitclone runs again.
     */
    public static void clears() {
        store = null;
        encoded = null;
    }
}
