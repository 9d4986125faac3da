/*
 * Represents an item with a short code chosen by a byte selector and a label. One constructor also
 * stores a count and a level; the other stores an id, a lock flag and an owning BattleUnit. The
 * static methods walk the list from StringConstants2.getItems, either re-resolving owners by id or
 * dropping the owner of the first item with a given id.
 */
package unnamed;

import main.StringConstants;
import main.StringConstants2;
import main.Texts;

public final class Item2 {

    public Item2(byte byte0, int i, String s, int j) {
        // Selectors 0 to 6 map to fixed codes; any other byte leaves code at its default of 0.
        switch (byte0) {
            case 0: // '\0'
                code = 647;
                break;

            case 1: // '\001'
                code = 1182;
                break;

            case 2: // '\002'
                code = 1181;
                break;

            case 3: // '\003'
                code = 643;
                break;

            case 4: // '\004'
                code = 645;
                break;

            case 5: // '\005'
                code = 676;
                break;

            case 6: // '\006'
                code = 1119;
                break;
        }
        label = s;
        count = i;
        level = j;
    }

    static {
        Static.regClass(95);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * This constructor leaves count and level at 0 and sets id, locked and owner instead.
     */
    public Item2(int i, byte byte0, String s, boolean flag) {
        id = i;
        locked = flag;
        switch (byte0) {
            case 0: // '\0'
                code = 647;
                break;

            case 1: // '\001'
                code = 1182;
                break;

            case 2: // '\002'
                code = 1181;
                break;

            case 3: // '\003'
                code = 643;
                break;

            case 4: // '\004'
                code = 645;
                break;

            case 5: // '\005'
                code = 676;
                break;

            case 6: // '\006'
                code = 1119;
                break;
        }
        label = s;
        // An id equal to the current battle unit's owner id binds that unit directly; any other id
        // is resolved through FieldAccessors.findUnit.
        if (i == Texts.getOwnerId(StringConstants.getBattleUnit()))
            owner = StringConstants.getBattleUnit();
        else
            owner = FieldAccessors.findUnit(i);
    }

    public static void refreshOwners() {
        for (int i = 0; i < StringConstants2.sizeOf(StringConstants2.getItems()); i++) {
            Item2 item2 = (Item2) Console.itemAt(StringConstants2.getItems(), i);
            // Items whose id matches the current battle unit's owner id are skipped and keep the
            // owner they already hold; every other item's owner is looked up again.
            if (Console.idOf(item2) != Texts.getOwnerId(StringConstants.getBattleUnit()))
                item2.owner = FieldAccessors.findUnit(Console.idOf(item2));
        }

    }

    public static void clearOwner(int i) {
        for (int j = 0; j < StringConstants2.sizeOf(StringConstants2.getItems()); j++) {
            Item2 item2 = (Item2) Console.itemAt(StringConstants2.getItems(), j);
            // Only the first item whose id equals i loses its owner, because the loop breaks
            // there; later items with the same id keep theirs, and with no match nothing changes.
            if (Console.idOf(item2) == i) {
                item2.owner = null;
                break;
            }
        }

    }

    public short code;
    public int id;
    public String label;
    public BattleUnit owner;
    public boolean locked;
    public int count;
    public int level;

    public static void clears() {
    }

}
