/*
 * Holds an Item3 with quantity, capacity and index, and a label that each new slot takes from
 * SafeAccessors.emptyLabel().
 */
package game;

public final class Slot2
{
    static
    {
        Static.regClass(86);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public String label = SafeAccessors.emptyLabel();
    public int quantity;
    public int capacity;
    public Item3 item;
    public int index;

    public static void clears()
    {
    }
}
