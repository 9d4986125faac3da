/*
 * Builds entries for the list in StringTable.items(), each with an id, text, a selection flag, an
 * icon id chosen from a small kind code and an ArchiveWriter data reference. The entry whose id
 * equals the current actor's owner id points at the current actor itself; other entries fetch
 * their data by id through SafeAccessors.dataFor. refreshAll re-fetches those other entries, and
 * clearItem drops one entry's data.
 */
package game;

import app.main.Clock;
import app.main.Clock2;
import app.main.StringTable;

public final class ListItem
{
    static
    {
        Static.regClass(95);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public ListItem(int id, byte kind, String text, boolean selected)
    {
        this.id 	 = id;
        this.selected = selected;
        // Kinds 0 to 6 pick a fixed icon id; any other kind leaves iconId at 0. The second
        // constructor repeats this table, so both must change together.
        switch(kind)
        {
            case 0:
                iconId = 647;
                break;
            case 1:
                iconId = 1182;
                break;
            case 2:
                iconId = 1181;
                break;
            case 3:
                iconId = 643;
                break;
            case 4:
                iconId = 645;
                break;
            case 5:
                iconId = 676;
                break;
            case 6:
                iconId = 1119;
                break;
        }
        this.text 	= text;
        if(id == Clock.ownerIdOf(Clock2.currentActor()))
        {
            this.data = Clock2.currentActor();
        }
        else
        {
            this.data = SafeAccessors.dataFor(id);
        }

    }

    public static void refreshAll()
    {
        for(int i = 0; i < StringTable.listSize( StringTable.items() ); i++)
        {

            ListItem entry = (ListItem)ListUtil.get(StringTable.items(),i);

                // The current actor's own entry is skipped, so it keeps the live actor reference
                // set by the constructor.
                if(ListUtil.idOf(entry) != Clock.ownerIdOf(Clock2.currentActor()))
                {
                    entry.data = SafeAccessors.dataFor(ListUtil.idOf(entry));
                }
        }
    }

    public static void clearItem(int itemId)
    {
        for(int j = 0; j < StringTable.listSize( StringTable.items() ); j++)
        {
            ListItem entry = (ListItem)ListUtil.get(StringTable.items(),j);
            if(ListUtil.idOf(entry) == itemId)
            {
                entry.data = null;
                // Stops at the first match, so a later entry sharing the id keeps its data.
                break;
            }

        }
    }
    
    /**
     * Fills count and amount instead of id, selection and data, which stay 0, false and null.
     */
    public ListItem(byte kind, int count, String text, int amount)
    {
       switch(kind)
        {
            case 0:
                iconId = 647;
                break;
            case 1:
                iconId = 1182;
                break;
            case 2:
                iconId = 1181;
                break;
            case 3:
                iconId = 643;
                break;
            case 4:
                iconId = 645;
                break;
            case 5:
                iconId = 676;
                break;
            case 6:
                iconId = 1119;
                break;
        }

        this.text 	= text;
        this.count    = count;
        this.amount   = amount;
    }

    public static void clears()
    {
    }

    public boolean selected;
    public ArchiveWriter data;
    public String text;
    public int id;
    public int count;
    public int amount;
    public short iconId;
}
