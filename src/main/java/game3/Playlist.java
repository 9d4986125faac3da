/*
 * Keeps a shared playlist of Card objects in items, with index as a wrapping cursor into it, plus
 * a separate names list that addUnique keeps free of repeats. getInstance builds the instance on
 * first use. The constructor adds four cards, then finds each one again and attaches values built
 * from strings returned by the decode helpers. Each decode call reads the static short table and
 * takes keys made by XOR-ing a constant with hashOf of a seed. clears nulls the table, so
 * getShortTable returns null until cinitclone runs again.
 */
package game3;

import app.main3.Geometry;
import app.main3.GameState;
import app.main3.Resources;

public final class Playlist
{
    /**
     * Set by getInstance and reset to null by releaseInstance and clears.
     */
    private static Playlist instance;
    public static boolean ready;
    public static boolean loaded;
    public static boolean changed;
    public static boolean paused;
    /**
     * Filled by cinitclone when the class loads and passed as the table argument of every decode
     * helper.
     */
    private static short[] shortTable;
    /**
     * Cursor into items; advance, retreat and moveToLast derive it from the list size, while
     * setIndex and setCurrent store their value unchecked.
     */
    public int index;
    public ItemList names;
    public ItemList items;
    
    public Playlist() {
        this.names = new ItemList();
        this.index = 0;
        this.items = new ItemList();
        // Cards are added with second arguments 0, 1, 3 and 4; addItem uses 2.
        GameState.addCard(ListUtil.getItems(this), new Card(Resources.codesA()[0], 0));
        GameState.addCard(ListUtil.getItems(this), new Card(Resources.codesB()[0], 1));
        GameState.addCard(ListUtil.getItems(this), new Card(Resources.codesC()[0], 3));
        GameState.addCard(ListUtil.getItems(this), new Card(Geometry.categoryA()[0], 4));
        // Each card is looked up by its code after being added, so the values go onto the card
        // held in the list.
        final Card card = Geometry.findCard(this, Resources.codesC()[0]);
        // If a guard check fails, hashOf returns 0 and the key is the bare constant; a decode
        // helper whose guard fails returns null to the StringBuffer.
        Fields.setValue(card, Fields.wrap(Buffers.build(new StringBuffer(decodeC(getShortTable(), 0x1ac565 ^ hashOf(Fields.seedA()), 0xdc7e ^ hashOf(Resources.seedD()), 0x1aa06c ^ hashOf(Buffers.seedD()))), Resources.codesC()[1])));
        Fields.setValue(card, Fields.wrap(Buffers.build(new StringBuffer(decodeA(getShortTable(), 0x1ab2ff ^ hashOf(Resources.seedB()), 0x1ac5c6 ^ hashOf(Buffers.seedA()), 0x1ab2c5 ^ hashOf(ListUtil.seedE()))), Resources.codesC()[2])));
        Fields.setValue(card, Fields.wrap(Buffers.build(new StringBuffer(decodeC(getShortTable(), 0x1ac908 ^ hashOf(Resources.seedC()), 0x1ac92c ^ hashOf(Buffers.seedB()), 0x1abf52 ^ hashOf(Geometry.seedB()))), Resources.codesC()[3])));
        final Card card2 = Geometry.findCard(this, Resources.codesB()[0]);
        Fields.setValue(card2, Fields.wrap(Buffers.build(new StringBuffer(decodeC(getShortTable(), 0x1ac90f ^ hashOf(Geometry.seedA()), 0x1ac5ea ^ hashOf(ListUtil.seedA()), 0x1aca65 ^ hashOf(Buffers.seedC()))), Resources.codesB()[1])));
        final Card card3 = Geometry.findCard(this, Geometry.categoryA()[0]);
        Fields.setValue(card3, Fields.wrap(Buffers.build(new StringBuffer(decodeA(getShortTable(), 0x1aab53 ^ hashOf(Geometry.seedC()), 0x1ac1cb ^ hashOf(ListUtil.seedD()), 0x1aca72 ^ hashOf(ListUtil.seedC()))), Geometry.categoryA()[1])));
        final Card card4 = Geometry.findCard(this, Resources.codesA()[0]);
        Fields.setValue(card4, Fields.wrap(Buffers.build(new StringBuffer(decodeB(getShortTable(), 0x1abdc6 ^ hashOf(GameState.seedA()), 0x1aa762 ^ hashOf(Geometry.seedD()), 0xd73b ^ hashOf(Fields.seedB()))), Resources.codesA()[1])));
    }
    
    static {
        Static.regClass(111);
        cinitclone();
    }
    
    public static void cinitclone() {
        shortTable = new short[] { 2966, 3021, 3298, 3257, 429, 502, 2893, 2838, 732, 647, 2979, 3064, 2966, 3015 };
    }
    
    /**
     * Scans items in order and returns the first card whose name matches, or null when none does.
     */
    public final Card find(final String name) {
        for (int i = 0; i < Resources.sizeOf(ListUtil.getItems(this)); ++i) {
            final Card card = (Card)ListUtil.get(ListUtil.getItems(this), i);
            if (Resources.same(Fields.nameOf(card), name)) {
                return card;
            }
        }
        return null;
    }
    
    public final void advance() {
        this.index = Geometry.getIndex(this) + 1;
        // Wraps past the end: with 3 items and the cursor at 2, the new value 3 exceeds 2 and
        // resets to 0. On an empty list the bound is -1, so the cursor also becomes 0.
        if (Geometry.getIndex(this) > Resources.sizeOf(ListUtil.getItems(this)) - 1) {
            this.index = 0;
        }
    }
    
    /**
     * Returns at the first equal name, so a name appears once as long as every addition goes
     * through here.
     */
    public final void addUnique(final String name) {
        for (int i = 0; i < Resources.sizeOf(ListUtil.getNames(this)); ++i) {
            if (Resources.same((String)ListUtil.get(ListUtil.getNames(this), i), name)) {
                return;
            }
        }
        GameState.addCard(ListUtil.getNames(this), name);
    }
    
    public final void retreat() {
        this.index = Geometry.getIndex(this) - 1;
        // Wraps below zero: with 3 items, moving back from 0 gives -1 and then 2. On an empty list
        // the cursor ends at -1.
        if (Geometry.getIndex(this) < 0) {
            this.index = Resources.sizeOf(ListUtil.getItems(this)) - 1;
        }
    }
    
    // Returns the shared instance, or null when the guard check fails.
    public static Playlist currentInstance() {
        if (ListUtil.guard() < 0) {
            return null;
        }
        return Playlist.instance;
    }
    
    public final void setIndex(final int index) {
        this.index = index;
    }
    
    public final void moveToLast() {
        // On an empty list this sets the cursor to -1.
        this.index = Resources.sizeOf(ListUtil.getItems(this)) - 1;
    }
    
    /**
     * Each decode helper forwards to a different class's decodeString behind that class's own
     * guard check and returns null when the check fails.
     */
    public static String decodeA(final Object table, final int first, final int second, final int third) {
        if (Resources.isReady() > 0) {
            return GameState.decodeString((short[])table, first, second, third);
        }
        return null;
    }
    
    public final void remove(final String name) {
        // Removes only the first matching name and stops.
        for (int i = 0; i < Resources.sizeOf(ListUtil.getNames(this)); ++i) {
            if (Resources.same((String)ListUtil.get(ListUtil.getNames(this), i), name)) {
                ListUtil.removeAt(ListUtil.getNames(this), i);
                break;
            }
        }
    }
    
    public static String decodeD(final Object table, final int first, final int second, final int third) {
        if (Geometry.guard() >= 0) {
            return Geometry.decodeString((short[])table, first, second, third);
        }
        return null;
    }
    
    public final boolean contains(final String name) {
        boolean found = false;
        for (int i = 0; i < Resources.sizeOf(ListUtil.getNames(this)); ++i) {
            if (Resources.same((String)ListUtil.get(ListUtil.getNames(this), i), name)) {
                found = true;
                break;
            }
        }
        return found;
    }
    
    /**
     * The new card gets kind 2. A decoded value is attached only when Resources.isEnabled is
     * false, but the card is appended either way.
     */
    public final Card addItem(final String name) {
        final Card card = new Card(name, 2);
        if (!Resources.isEnabled()) {
            Fields.setValue(card, Fields.wrap(Buffers.build(new StringBuffer(decodeD(getShortTable(), 0x1aa72f ^ hashOf(Resources.seedA()), 0xdc86 ^ hashOf(GameState.seedB()), 0x1aacb3 ^ hashOf(Fields.seedC()))), ListUtil.defaultValue())));
        }
        GameState.addCard(ListUtil.getItems(this), card);
        return card;
    }
    
    public static String decodeB(final Object table, final int first, final int second, final int third) {
        if (Fields.guard() < 0) {
            return Fields.decodeString((short[])table, first, second, third);
        }
        return null;
    }
    
    /**
     * Reads items at the stored cursor, so it depends on the cursor being in range; after retreat
     * on an empty list it is -1.
     */
    public final Card getCurrent() {
        return (Card)ListUtil.get(ListUtil.getItems(this), Geometry.getIndex(this));
    }
    
    public static short[] getShortTable() {
        // Returns the table only when Fields.guard is negative, which is the reverse of the hashOf
        // and decodeC checks.
        if (Fields.guard() < 0) {
            return Playlist.shortTable;
        }
        return null;
    }
    
    public final void setCurrent(final Card card) {
        // The cursor becomes whatever Fields.indexOf returns for the card, with no range check.
        this.index = Fields.indexOf(ListUtil.getItems(this), card);
    }
    
    public static int hashOf(final Object value) {
        if (ListUtil.guard() >= 0) {
            return ListUtil.hashOf(value);
        }
        return 0;
    }
    
    public final void setProperty(final String cardName, final String key, final String value) {
        // Looks the card up by name and creates it when missing, so the attribute is always set on
        // some card.
        Card card = Geometry.findCard(this, cardName);
        if (card == null) {
            card = GameState.createCard(this, cardName);
        }
        GameState.setAttr(card, key, value);
    }
    
    public static Playlist getInstance() {
        // When currentInstance yields null, including when its guard fails, a new Playlist is
        // built and stored.
        if (currentInstance() == null) {
            final Playlist playlist = new Playlist();
            Playlist.instance = playlist;
            return playlist;
        }
        return currentInstance();
    }
    
    public static String decodeC(final Object table, final int first, final int second, final int third) {
        if (ListUtil.guard() >= 0) {
            return ListUtil.decodeString((short[])table, first, second, third);
        }
        return null;
    }
    
    public static void releaseInstance() {
        // The next getInstance call builds a fresh playlist, rerunning the constructor's card
        // setup.
        Playlist.instance = null;
    }
    
    public static void clears() {
        // Resets every static field. Since shortTable becomes null, decode calls receive no table
        // until cinitclone fills it again.
        Playlist.instance = null;
        Playlist.ready = false;
        Playlist.loaded = false;
        Playlist.changed = false;
        Playlist.paused = false;
        Playlist.shortTable = null;
    }
}
