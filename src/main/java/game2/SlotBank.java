/*
 * Holds one array of TileRef slots whose length the constructor fixes from a kind code.
 */
package game2;

public final class SlotBank {

    public TileRef[] slots;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /** Allocates the slot array, sized by the given kind. */
    public SlotBank(int kind) {
        // Kinds 0 to 3 give 8, 18, 10 and 2 slots, all starting null; any other kind leaves slots
        // itself null.
        if (kind == 0) {
            slots = new TileRef[8];
        }
        if (kind == 1) {
            slots = new TileRef[18];
        }
        if (kind == 2) {
            slots = new TileRef[10];
        }
        if (kind == 3) {
            slots = new TileRef[2];
        }
    }
    public static void clears() {
    }
}
