/*
 * Gives a bank an array of Item4 slots whose length its type fixes.
 */
package game3;

public final class SlotBank {

    public Item4[] slots;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
    }

    // The bank type selects the number of slots.
    public SlotBank(int type) {
        // Types 0, 1, 2 and 3 give 8, 18, 10 and 2 slots. Any other type leaves slots null, and
        // new entries start null.
        if (type == 0) {
            this.slots = new Item4[8];
        }
        if (type == 1) {
            this.slots = new Item4[18];
        }
        if (type == 2) {
            this.slots = new Item4[10];
        }
        if (type == 3) {
            this.slots = new Item4[2];
        }
    }

    public static void clears() {
    }
}
