/*
 * Holds a catalogue entry's name, description, byte codes, power, cost and enabled flag. It sorts
 * its level, read through StringTable.levelOf, into two bands.
 */
package game;

import app.main.StringTable;

public final class Record
{
    static
    {
        Static.regClass(136);
        cinitclone();
    }

    public static void cinitclone()
    {
    }

    public Record( short type, byte tier, byte rarity, String name, String description, byte category, short power, short cost, boolean enabled )
    {
        // Parameters land in differently named fields: type goes to weight, tier to kind, rarity
        // to tier and category to rarity.
        super();
        this.weight = type;
        this.kind   = tier;
        this.tier   = rarity;
        this.name   = name;
        this.description = description;
        this.rarity = category;
        this.power  = power;
        this.cost   = cost;
        this.enabled = enabled;
    }

    public final boolean isLowTier()
    {
        // Both bands are inclusive, 0 to 15 here and 23 to 25 in isMidTier, so levels 16 to 22 and
        // anything above 25 fall in neither.
        return  StringTable.levelOf( this ) >= 0 && StringTable.levelOf( this ) <= 15;
    }

    public final boolean isMidTier()
    {
        return  StringTable.levelOf( this ) >= 23 && StringTable.levelOf( this ) <= 25;
    }

    public static void clears()
    {
    }

    public short weight;
    public byte kind;
    public byte tier;
    public String name;
    public String description;
    public byte rarity;
    public short power;
    public short cost; 
    public boolean enabled;

}
