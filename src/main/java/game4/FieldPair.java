/*
 * Bundles two item lists. The constructor overwrites the freshly initialised defaults with the
 * lists it is given, so those defaults are discarded.
 */
package game4;

public final class FieldPair {
    
    public ItemList first = new ItemList();
    public ItemList second = new ItemList();

    static {
        Static.regClass(28);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public FieldPair(ItemList first, ItemList second) {
        this.first = first;
        this.second = second;
    }

    public static void clears() {
    }

}
