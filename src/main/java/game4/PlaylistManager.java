/*
 * Keeps one shared list of cards, a list of names and a cursor into the cards that can move
 * forward, move back, jump to the end or land on a given card, wrapping at either end. getInstance
 * creates the instance lazily, and peekInstance reads it subject to a guard from ResourceAccess.
 * The constructor adds four default cards and then gives them values built from the static short
 * table through the decode helpers. Each helper returns null, or 0 in the case of keyOf, when its
 * own guard check fails. The name list refuses duplicates on add and drops only the first match on
 * remove, and clears resets every static field, including the table.
 */
package game4;

import game.main.Display2;
import game.main.SafeAccessors;
import game.main.Lists;

public final class PlaylistManager
{
    private static PlaylistManager instance;
    public static boolean loaded;
    public static boolean shuffled;
    public static boolean repeating;
    public static boolean muted;
    /**
     * Filled by cinitclone when the class is first initialised and set to null by clears;
     * getStringTable hands it out only while ValueAccessors.guardD() is negative.
     */
    private static short[] stringTable;
    /**
     * Cursor into the card list; setCurrentIndex stores any value unchecked, so getCurrent depends
     * on next, previous and selectLast to keep it in range.
     */
    public int currentIndex;
    public SyncVector tracks;
    public SyncVector queue;
    
    static {
        // Registration runs before the table is filled, and both happen once, during class
        // initialisation.
        Static.regClass(111);
        cinitclone();
    }
    
    public static void cinitclone() {
        stringTable = new short[] { 2966, 3021, 3298, 3257, 429, 502, 2893, 2838, 732, 647, 2979, 3064, 2966, 3015 };
    }
    
    public PlaylistManager() {
        this.tracks = new SyncVector();
        this.currentIndex = 0;
        this.queue = new SyncVector();
        // The four default cards must be added before the findCard lookups below, since each
        // lookup searches this list by kind; the second argument is 0, 1, 3 and 4 here, while
        // addTrack uses 2.
        SafeAccessors.add(ResourceAccess.getCards(this), new MenuState(Lists.kindsA()[0], 0));
        SafeAccessors.add(ResourceAccess.getCards(this), new MenuState(Lists.kindsB()[0], 1));
        SafeAccessors.add(ResourceAccess.getCards(this), new MenuState(Lists.kindsC()[0], 3));
        SafeAccessors.add(ResourceAccess.getCards(this), new MenuState(Display2.kindsD()[0], 4));
        // Each default card gets a value decoded from the string table plus its kind suffix
        final MenuState menuState = Display2.findCard(this, Lists.kindsC()[0]);
        final short[] stringTable = getStringTable();
        // Every decode argument is a constant XORed with a keyOf hash; when
        // ResourceAccess.guardC() is negative keyOf returns 0, so the constant passes through
        // unchanged.
        final int key = keyOf(CodecUtil.seedU());
        ValueAccessors.setValue(menuState, ValueAccessors.finish(CodecUtil.joinParts(new StringBuffer(decodeC(stringTable, 0x1AC565 ^ keyOf(ValueAccessors.seedR()), 0xDC7E ^ keyOf(Lists.seedB()), 0x1AA06C ^ key)), Lists.kindsC()[1])));
        final short[] stringTable2 = getStringTable();
        final int key2 = keyOf(ResourceAccess.seedM());
        ValueAccessors.setValue(menuState, ValueAccessors.finish(CodecUtil.joinParts(new StringBuffer(decodeA(stringTable2, 0x1AB2FF ^ keyOf(Lists.seedA()), 0x1AC5C6 ^ keyOf(CodecUtil.seedV()), 0x1AB2C5 ^ key2)), Lists.kindsC()[2])));
        final short[] stringTable3 = getStringTable();
        final int key3 = keyOf(Display2.seedG());
        ValueAccessors.setValue(menuState, ValueAccessors.finish(CodecUtil.joinParts(new StringBuffer(decodeC(stringTable3, 0x1AC908 ^ keyOf(Lists.seedC()), 0x1AC92C ^ keyOf(CodecUtil.seedX()), 0x1ABF52 ^ key3)), Lists.kindsC()[3])));
        final MenuState menuState2 = Display2.findCard(this, Lists.kindsB()[0]);
        final short[] stringTable4 = getStringTable();
        final int key4 = keyOf(CodecUtil.seedW());
        ValueAccessors.setValue(menuState2, ValueAccessors.finish(CodecUtil.joinParts(new StringBuffer(decodeC(stringTable4, 0x1AC90F ^ keyOf(Display2.seedH()), 0x1AC5EA ^ keyOf(ResourceAccess.seedO()), 0x1ACA65 ^ key4)), Lists.kindsB()[1])));
        final MenuState menuState3 = Display2.findCard(this, Display2.kindsD()[0]);
        final short[] stringTable5 = getStringTable();
        final int key5 = keyOf(ResourceAccess.seedN());
        ValueAccessors.setValue(menuState3, ValueAccessors.finish(CodecUtil.joinParts(new StringBuffer(decodeA(stringTable5, 0x1AAB53 ^ keyOf(Display2.seedI()), 0x1AC1CB ^ keyOf(ResourceAccess.seedP()), 0x1ACA72 ^ key5)), Display2.kindsD()[1])));
        final MenuState menuState4 = Display2.findCard(this, Lists.kindsA()[0]);
        final short[] stringTable6 = getStringTable();
        final int key6 = keyOf(ValueAccessors.seedT());
        ValueAccessors.setValue(menuState4, ValueAccessors.finish(CodecUtil.joinParts(new StringBuffer(decodeB(stringTable6, 0x1ABDC6 ^ keyOf(SafeAccessors.seedK()), 0x1AA762 ^ keyOf(Display2.seedJ()), 0xD73B ^ key6)), Lists.kindsA()[1])));
    }
    
    public static PlaylistManager getInstance() {
        // Creation takes no lock: if peekInstance returns null, because nothing is stored or
        // because ResourceAccess.guardC() is negative, a new instance is built and stored,
        // replacing any existing one.
        if (peekInstance() == null) {
            final PlaylistManager instance;
            PlaylistManager.instance = (instance = new PlaylistManager());
            return instance;
        }
        final PlaylistManager instance2 = peekInstance();
        return instance2;
    }
    
    /**
     * Removes only the first entry that Lists.matches reports equal to s; later duplicates stay,
     * and nothing changes when none match.
     */
    public final void removeName(final String s) {
        int i = 0;
        while (i < Lists.sizeOf(ResourceAccess.getNames(this))) {
            if (Lists.matches((String) ResourceAccess.itemAt(ResourceAccess.getNames(this), i), s)) {
                ResourceAccess.removeAt(ResourceAccess.getNames(this), i);
                break;
            }
            ++i;
        }
    }
    
    public final void setCurrentIndex(final int n) {
        this.currentIndex = n;
    }
    
    /**
     * Appends s only when no existing entry matches it, so repeated calls with the same name leave
     * a single copy.
     */
    public final void addName(final String s) {
        int i = 0;
        while (i < Lists.sizeOf(ResourceAccess.getNames(this))) {
            if (Lists.matches((String) ResourceAccess.itemAt(ResourceAccess.getNames(this), i), s)) {
                return;
            }
            ++i;
        }
        SafeAccessors.add(ResourceAccess.getNames(this), s);
    }
    
    /**
     * The card gets kind code 2 and is appended even when Lists.isDisabled() is true; in that case
     * its value is simply never set.
     */
    public final MenuState addTrack(final String s) {
        final MenuState menuState = new MenuState(s, 2);
        if (!Lists.isDisabled()) {
            final short[] stringTable = getStringTable();
            final int key = keyOf(ValueAccessors.seedS());
            ValueAccessors.setValue(menuState, ValueAccessors.finish(CodecUtil.joinParts(new StringBuffer(decodeD(stringTable, 0x1AA72F ^ keyOf(Lists.seedD()), 0xDC86 ^ keyOf(SafeAccessors.seedL()), 0x1AACB3 ^ key)), ResourceAccess.keyTail())));
        }
        SafeAccessors.add(ResourceAccess.getCards(this), menuState);
        return menuState;
    }
    
    /**
     * The bound check rereads Display2.getIndex after the assignment; below 0 the cursor wraps to
     * the last card, for example from 0 with three cards to 2, and with no cards the wrap gives
     * -1.
     */
    public final void previous() {
        this.currentIndex = Display2.getIndex(this) - 1;
        if (Display2.getIndex(this) < 0) {
            this.currentIndex = Lists.sizeOf(ResourceAccess.getCards(this)) - 1;
        }
    }
    
    public final void setCurrentTrack(final MenuState menuState) {
        // The cursor takes whatever ValueAccessors.indexOf returns for the card, with no range
        // check.
        this.currentIndex = ValueAccessors.indexOf(ResourceAccess.getCards(this), menuState);
    }
    
    public final MenuState getCurrent() {
        // Reads the card at the position Display2.getIndex reports rather than reading
        // currentIndex directly.
        return (MenuState) ResourceAccess.itemAt(ResourceAccess.getCards(this), Display2.getIndex(this));
    }
    
    /**
     * When the reread index passes size - 1 the cursor returns to 0, so with three cards index 2
     * becomes 3 and then wraps to 0.
     */
    public final void next() {
        this.currentIndex = Display2.getIndex(this) + 1;
        if (Display2.getIndex(this) > Lists.sizeOf(ResourceAccess.getCards(this)) - 1) {
            this.currentIndex = 0;
        }
    }
    
    /**
     * Looks up the card named s, creates it through SafeAccessors.createTrack when it is absent,
     * then applies s2 and s3 to it.
     */
    public final void setTrackProperties(final String s, final String s2, final String s3) {
        MenuState menuState;
        if ((menuState = Display2.findCard(this, s)) == null) {
            menuState = SafeAccessors.createTrack(this, s);
        }
        SafeAccessors.applyProps(menuState, s2, s3);
    }
    
    /**
     * Linear scan returning the first card whose name matches s, or null when none does.
     */
    public final MenuState findTrack(final String s) {
        for (int i = 0; i < Lists.sizeOf(ResourceAccess.getCards(this)); ++i) {
            final MenuState menuState = (MenuState) ResourceAccess.itemAt(ResourceAccess.getCards(this), i);
            if (Lists.matches(ValueAccessors.getName(menuState), s)) {
                return menuState;
            }
        }
        return null;
    }
    
    public final void selectLast() {
        // With an empty card list this sets the cursor to -1.
        this.currentIndex = Lists.sizeOf(ResourceAccess.getCards(this)) - 1;
    }
    
    /**
     * Uses the same matching rule as addName and removeName, so its answer agrees with their
     * duplicate checks.
     */
    public final boolean containsName(final String s) {
        boolean b = false;
        for (int i = 0; i < Lists.sizeOf(ResourceAccess.getNames(this)); ++i) {
            if (Lists.matches((String) ResourceAccess.itemAt(ResourceAccess.getNames(this), i), s)) {
                b = true;
                break;
            }
        }
        return b;
    }
    
    public static void releaseInstance() {
        PlaylistManager.instance = null;
    }
    
    /**
     * Returns null while ResourceAccess.guardC() is negative, even if an instance is stored.
     */
    public static PlaylistManager peekInstance() {
        if (ResourceAccess.guardC() >= 0) {
            final PlaylistManager instance = PlaylistManager.instance;
            return instance;
        }
        return null;
    }
    
    // Decodes part of the string table; null when the guard check fails
    public static String decodeA(final Object o, final int n, final int n2, final int n3) {
        if (Lists.count() > 0) {
            return SafeAccessors.decodeRange((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * Decodes only while ValueAccessors.guardD() is negative, the same condition under which
     * getStringTable returns the table.
     */
    public static String decodeB(final Object o, final int n, final int n2, final int n3) {
        if (ValueAccessors.guardD() < 0) {
            return ValueAccessors.decodeRange((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static String decodeC(final Object o, final int n, final int n2, final int n3) {
        if (ResourceAccess.guardC() >= 0) {
            return ResourceAccess.decodeRange((short[])o, n, n2, n3);
        }
        return null;
    }
    
    public static short[] getStringTable() {
        if (ValueAccessors.guardD() < 0) {
            return PlaylistManager.stringTable;
        }
        return null;
    }
    
    public static int keyOf(final Object o) {
        if (ResourceAccess.guardC() >= 0) {
            return ResourceAccess.hashOf(o);
        }
        return 0;
    }
    
    /**
     * Delegates to Display2.decodeRange under its own guard, Display2.guardB() >= 0.
     */
    public static String decodeD(final Object o, final int n, final int n2, final int n3) {
        if (Display2.guardB() >= 0) {
            return Display2.decodeRange((short[])o, n, n2, n3);
        }
        return null;
    }
    
    /**
     * After this call getStringTable returns null until cinitclone runs again, and the next
     * getInstance builds a fresh instance.
     */
    public static void clears() {
        PlaylistManager.instance = null;
        PlaylistManager.loaded = false;
        PlaylistManager.shuffled = false;
        PlaylistManager.repeating = false;
        PlaylistManager.muted = false;
        PlaylistManager.stringTable = null;
    }
}
