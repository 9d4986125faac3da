/*
 * Holds a Glyph array whose length is fixed by a type code given to the constructor. The class
 * registers with Static under 35 when it loads.
 */
package game5;

public final class SlotTable {
        static {
                Static.regClass(35);
                cinitclone();
        }

        public static void cinitclone() {
        }

        // Slot array; its length depends on the table type.
        public Glyph[] slots;

        public SlotTable(int type) {
                // Types 0 to 3 give 8, 18, 10 and 2 slots, all starting null. Any other type
                // leaves slots itself null.
                switch (type) {
                        case 0:
                                this.slots = new Glyph[8];
                                break;
                        case 1:
                                this.slots = new Glyph[18];
                                break;
                        case 2:
                                this.slots = new Glyph[10];
                                break;
                        case 3:
                                this.slots = new Glyph[2];
                                break;
                }
        }

        public static void clears() {
        }

}
