/*
 * Keeps a shared, lazily built registry of named Item2 entries and a separate list of plain names.
 * A cursor (index) steps through the entries and wraps at both ends. Construction adds four
 * entries with type codes 0, 1, 3 and 4, then attaches values built from the static short table
 * through the decode helpers, so that table must be filled before the first instance is made. Each
 * static helper checks a guard value and falls back to null or 0 when the guard fails.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class PageCache {

    /**
     * Plain strings that addName keeps free of duplicates; contains and removeName search this
     * list, never entries.
     */
    public SyncVector names;
    /**
     * Item2 entries in insertion order; find, getCurrent, next, previous and moveToLast all work
     * over this list.
     */
    public SyncVector entries;
    /**
     * Cursor into entries, starting at 0; setIndex stores any value without a range check, while
     * next and previous wrap it at the ends.
     */
    public int index;
    private static PageCache instance;

    public PageCache() {
        this.names = new SyncVector();
        this.index = 0;
        this.entries = new SyncVector();
        // Register the built-in entries with their type codes.
        FieldAccessors.addElement(Config.entriesOf(this), new Item2(ConstantAccessors.typeZeroStrings()[0], 0));
        FieldAccessors.addElement(Config.entriesOf(this), new Item2(ConstantAccessors.typeOneStrings()[0], 1));
        FieldAccessors.addElement(Config.entriesOf(this), new Item2(ConstantAccessors.typeThreeStrings()[0], 3));
        FieldAccessors.addElement(Config.entriesOf(this), new Item2(StringDecoder.typeFourStrings()[0], 4));
        // Attach the decoded default values to each entry.
        Item2 handleA = StringDecoder.findEntry(this, ConstantAccessors.typeThreeStrings()[0]);
        short[] firstTable = PageCache.getShortTable();
        int firstIdSeed = PageCache.toInt(StaticAccessors.firstIdKey());
        // The type-3 entry, found by the same first string it was registered under, receives three
        // values. Each value is a decoded string followed by the next element of that string
        // group, and each seed is a constant XORed with toInt of a key object.
        StringCrypt.addValue(handleA,
                StringCrypt.bufferText(StaticAccessors.append(new StringBuffer(PageCache.decodeC(firstTable,
                0x1AC565 ^ PageCache.toInt(StringCrypt.firstHashKey()),
                0xDC7E ^ PageCache.toInt(ConstantAccessors.firstLengthKey()), 0x1AA06C ^ firstIdSeed)),
                ConstantAccessors.typeThreeStrings()[1])));
        short[] secondTable = PageCache.getShortTable();
        int secondIdSeed = PageCache.toInt(Config.secondIdKey());
        StringCrypt.addValue(handleA,
                StringCrypt.bufferText(StaticAccessors.append(new StringBuffer(PageCache.decodeA(secondTable,
                0x1AB2FF ^ PageCache.toInt(ConstantAccessors.secondHashKey()),
                0x1AC5C6 ^ PageCache.toInt(StaticAccessors.secondLengthKey()), 0x1AB2C5 ^ secondIdSeed)),
                ConstantAccessors.typeThreeStrings()[2])));
        short[] thirdTable = PageCache.getShortTable();
        int thirdIdSeed = PageCache.toInt(StringDecoder.thirdIdKey());
        StringCrypt.addValue(handleA,
                StringCrypt.bufferText(StaticAccessors.append(new StringBuffer(PageCache.decodeC(thirdTable,
                0x1AC908 ^ PageCache.toInt(ConstantAccessors.thirdHashKey()),
                0x1AC92C ^ PageCache.toInt(StaticAccessors.thirdLengthKey()), 0x1ABF52 ^ thirdIdSeed)),
                ConstantAccessors.typeThreeStrings()[3])));
        // The type-1 entry gets one value, built the same way with decodeC and the group's second
        // string.
        Item2 handleB = StringDecoder.findEntry(this, ConstantAccessors.typeOneStrings()[0]);
        short[] fourthTable = PageCache.getShortTable();
        int fourthIdSeed = PageCache.toInt(StaticAccessors.fourthIdKey());
        StringCrypt.addValue(handleB,
                StringCrypt.bufferText(StaticAccessors.append(new StringBuffer(PageCache.decodeC(fourthTable,
                0x1AC90F ^ PageCache.toInt(StringDecoder.fourthHashKey()),
                0x1AC5EA ^ PageCache.toInt(Config.fourthLengthKey()), 0x1ACA65 ^ fourthIdSeed)),
                ConstantAccessors.typeOneStrings()[1])));
        // The type-4 entry's single value comes from decodeA.
        Item2 handleC = StringDecoder.findEntry(this, StringDecoder.typeFourStrings()[0]);
        short[] fifthTable = PageCache.getShortTable();
        int fifthIdSeed = PageCache.toInt(Config.fifthIdKey());
        StringCrypt.addValue(handleC,
                StringCrypt.bufferText(StaticAccessors.append(new StringBuffer(PageCache.decodeA(fifthTable,
                0x1AAB53 ^ PageCache.toInt(StringDecoder.fifthHashKey()),
                0x1AC1CB ^ PageCache.toInt(Config.fifthLengthKey()), 0x1ACA72 ^ fifthIdSeed)),
                StringDecoder.typeFourStrings()[1])));
        // The type-0 entry's value is the only one in the constructor built with decodeB.
        Item2 handleD = StringDecoder.findEntry(this, ConstantAccessors.typeZeroStrings()[0]);
        short[] sixthTable = PageCache.getShortTable();
        int sixthIdSeed = PageCache.toInt(StringCrypt.sixthIdKey());
        StringCrypt.addValue(handleD,
                StringCrypt.bufferText(StaticAccessors.append(new StringBuffer(PageCache.decodeB(sixthTable,
                0x1ABDC6 ^ PageCache.toInt(FieldAccessors.sixthHashKey()),
                0x1AA762 ^ PageCache.toInt(StringDecoder.sixthLengthKey()), 0x00D73B ^ sixthIdSeed)),
                ConstantAccessors.typeZeroStrings()[1])));
    }

    /**
     * Drops the cached instance so the next getInstance call builds a new one; the static table
     * and flags are left as they are.
     */
    public static void release() {
        instance = null;
    }

    // Returns the cached singleton, or null when the guard check fails.
    public static PageCache currentInstance() {
        return Config.guardState() >= 0 ? instance : null;
    }

    // Decodes a string from the short table; null when the guard check fails.
    public static String decodeA(Object stream, int hashSeed, int hashLenSeed, int idSeed) {
        return ConstantAccessors.decodeGuard() > 0 ? FieldAccessors.decodeTable((short[]) stream, hashSeed, hashLenSeed, idSeed) : null;
    }

    /**
     * Same contract as decodeA, but gated on tableGuard being negative, the same condition
     * getShortTable uses.
     */
    public static String decodeB(Object stream, int hashSeed, int hashLenSeed, int idSeed) {
        return StringCrypt.tableGuard() < 0 ? StringCrypt.decodeShorts((short[]) stream, hashSeed, hashLenSeed, idSeed) : null;
    }

    /**
     * Gated on guardState being non-negative, like currentInstance and toInt.
     */
    public static String decodeC(Object stream, int hashSeed, int hashLenSeed, int idSeed) {
        return Config.guardState() >= 0 ? Config.decodeChars((short[]) stream, hashSeed, hashLenSeed, idSeed) : null;
    }

    /**
     * Hands out the shared static array itself, so callers see any change to it. It returns null
     * after clears has run and before cinitclone refills it, or when tableGuard is not negative.
     */
    public static short[] getShortTable() {
        return StringCrypt.tableGuard() < 0 ? shortTable : null;
    }

    /**
     * Hashes the given key object through Config.hashOf. When the guard fails it yields 0, so a
     * seed such as 0x1AC565 ^ toInt(key) falls back to the bare constant 0x1AC565.
     */
    public static int toInt(Object shortArr) {
        return Config.guardState() >= 0 ? Config.hashOf(shortArr) : 0;
    }

    /**
     * Used by addEntry; gated on decoderGuard being non-negative.
     */
    public static String decodeD(Object stream, int hashSeed, int hashLenSeed, int idSeed) {
        return StringDecoder.decoderGuard() >= 0 ? StringDecoder.decodeString((short[]) stream, hashSeed, hashLenSeed, idSeed) : null;
    }

    // Returns the cached instance, creating it on first use.
    public static PageCache getInstance() {
        PageCache local;
        // A null from currentInstance, whether nothing is cached or the guard fails, leads to a
        // new instance being built and stored as the cached one.
        if (currentInstance() == null) {
            local = new PageCache();
            instance = local;
        } else {
            local = currentInstance();
        }
        return local;
    }

    public final Item2 getCurrent() {
        // Reads the entry at the position that StringDecoder.indexOf reports for this cache.
        return (Item2) Config.elementAt(Config.entriesOf(this), StringDecoder.indexOf(this));
    }

    public final Item2 find(String name) {
        // Linear scan that returns the first entry whose name matches, or null when none does. If
        // addEntry adds a key twice, the earlier entry is always the one found.
        for (int i = 0; i < ConstantAccessors.sizeOf(Config.entriesOf(this)); i++) {
            Item2 candidate = (Item2) Config.elementAt(Config.entriesOf(this), i);
            if (ConstantAccessors.textEquals(StringCrypt.nameOf(candidate), name)) {
                return candidate;
            }
        }
        return null;
    }

    public final void next() {
        this.index = StringDecoder.indexOf(this) + 1;
        // The bound check runs after the increment, so with four entries a position of 3 becomes
        // 4, which is past the last slot 3, and wraps to 0.
        if (StringDecoder.indexOf(this) > ConstantAccessors.sizeOf(Config.entriesOf(this)) - 1) {
            this.index = 0;
        }
    }

    public final void setIndex(int i) {
        this.index = i;
    }

    public final void setCurrent(Item2 binding) {
        // Moves the cursor to wherever positionOf locates the given entry in entries.
        this.index = StringCrypt.positionOf(Config.entriesOf(this), binding);
    }

    // Appends the name unless it is already present.
    public final void addName(String name) {
        // A linear duplicate check keeps each name at most once when added here.
        for (int i = 0; i < ConstantAccessors.sizeOf(Config.namesOf(this)); i++) {
            if (ConstantAccessors.textEquals((String) Config.elementAt(Config.namesOf(this), i), name)) {
                return;
            }
        }
        FieldAccessors.addElement(Config.namesOf(this), name);
    }

    public final void setAttribute(String key, String attrName, String value) {
        // Reuses an existing entry for the key or creates one first, so an unknown key gains an
        // entry before the attribute is set.
        Item2 target = StringDecoder.findEntry(this, key);
        if (target == null) {
            target = FieldAccessors.addEntry(this, key);
        }
        FieldAccessors.setAttribute(target, attrName, value);
    }

    public final boolean contains(String key) {
        // Checks names only, so a key that exists only as an entry, such as the four built-ins, is
        // reported absent.
        for (int i = 0; i < ConstantAccessors.sizeOf(Config.namesOf(this)); i++) {
            if (ConstantAccessors.textEquals((String) Config.elementAt(Config.namesOf(this), i), key)) {
                return true;
            }
        }
        return false;
    }

    public final Item2 addEntry(String key) {
        // New entries take type code 2, which none of the constructor's built-ins use. No
        // duplicate check is made, so the same key can be added twice.
        Item2 entry = new Item2(key, 2);
        // Unless skipped, the entry gets one default value: a decoded string followed by
        // Config.newEntrySuffix().
        if (!ConstantAccessors.skipDefaultValue()) {
            short[] table = PageCache.getShortTable();
            int idSeed = PageCache.toInt(StringCrypt.entryIdKey());
            StringCrypt.addValue(entry,
                    StringCrypt.bufferText(StaticAccessors.append(new StringBuffer(PageCache.decodeD(table,
                    0x1AA72F ^ PageCache.toInt(ConstantAccessors.entryHashKey()),
                    0xDC86 ^ PageCache.toInt(FieldAccessors.entryLengthKey()), 0x1AACB3 ^ idSeed)),
                    Config.newEntrySuffix())));
        }
        FieldAccessors.addElement(Config.entriesOf(this), entry);
        return entry;
    }

    public final void previous() {
        this.index = StringDecoder.indexOf(this) - 1;
        // Wraps below zero to the last slot; with four entries, a position of 0 becomes -1 and
        // then 3.
        if (StringDecoder.indexOf(this) < 0) {
            this.index = ConstantAccessors.sizeOf(Config.entriesOf(this)) - 1;
        }
    }

    public final void removeName(String name) {
        for (int i = 0; i < ConstantAccessors.sizeOf(Config.namesOf(this)); i++) {
            if (ConstantAccessors.textEquals((String) Config.elementAt(Config.namesOf(this), i), name)) {
                // Removes only the first match and stops. A name that was added only through
                // addName therefore disappears completely, and a missing name leaves the list
                // unchanged.
                Config.removeElementAt(Config.namesOf(this), i);
                return;
            }
        }
    }

    public final void moveToLast() {
        // Points the cursor at the last entry, at size minus one.
        this.index = ConstantAccessors.sizeOf(Config.entriesOf(this)) - 1;
    }

    public static void clears() {
        // Resets every static, including the cached instance and the table. After this,
        // getShortTable returns null until cinitclone runs again.
        instance = null;
        loaded = false;
        dirty = false;
        closed = false;
        ready = false;
        shortTable = null;
    }

    public static void cinitclone() {
        // Fills the encoded table that every decode call in this class reads; the static
        // initializer calls it.
        shortTable = new short[]{2966, 3021, 3298, 3257, 429, 502, 2893, 2838, 732, 647, 2979, 3064, 2966, 3015};
    }

    public static boolean loaded;
    public static boolean dirty;
    public static boolean closed;
    public static boolean ready;
    // Encoded string data read by the decode helpers.
    private static short[] shortTable;

    static {
        // Registers the class under id 111, then fills the table before any instance can be built.
        Static.regClass(111);
        cinitclone();
    }
}
