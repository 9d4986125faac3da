/*
 * Keeps a static list of MenuLabel entries and turns it into display text: a full listing, a
 * rotating one-entry description, per-entry lines written under a prefix, and a summary of enabled
 * entries. Each fixed text piece comes from passing the shared short table, plus start, length and
 * key values computed by XOR-ing a constant with decodeInt of an accessor result, to one of the
 * decode helpers at the bottom. Those pieces are joined with each entry's label, category text,
 * tags and counts. The entries and the table are read only through getItems and getKeyTable, which
 * hand them out only while their guard values are positive. The static initializer fills both
 * through cinitclone, and clears empties them again.
 */
package game2;

import app.main2.ConstantAccessors;
import app.main2.FieldAccessors;
import app.main2.StringDecoder;

public final class Config3 {

    /**
     * Position of the last entry described by nextLabel; set to -1 by cinitclone and reset to 0 by
     * nextLabel once the index is out of range.
     */
    public static int currentIndex;
    /**
     * The entries every method here walks, reads or changes; it is created empty in cinitclone and
     * set to null by clears.
     */
    private static ItemList items;
    /**
     * Shared table handed to every decode helper through getKeyTable; the computed start, length
     * and key values choose what each call reads from it.
     */
    private static short[] shortTable;

    /**
     * Produces one to three text lines per entry, in list order: a base line, a flagged line when
     * the flagged count is positive, and an enabled line when the enabled count is positive. The
     * lines go into a new ItemList, so the stored list is left unchanged.
     */
    public static ItemList buildLabels() {
        ItemList labels = new ItemList();

        // The size is read again through getItems on each pass, so the loop bound follows the
        // current list; getItems returns null when its guard is not positive.
        for (int i = 0; i < ConstantAccessors.sizeOf(getItems()); i++) {
            MenuLabel label = (MenuLabel) Config.itemAt(getItems(), i);
            // The base line starts with the zero-based position, so for three entries the base
            // lines begin with "0", "1" and "2".
            StringBuffer line = new StringBuffer(ConstantAccessors.intText(i));
            short[] indexTable = getKeyTable();
            // Every piece follows the same order: fetch the table, turn an accessor result into an
            // int through decodeInt, then XOR fixed constants with decodeInt results to get start,
            // length and key. If decodeInt returned 0x1ab620, the start here would be 0x1ab623 ^
            // 0x1ab620 = 3. When the StringDecoder guard is negative, decodeInt returns 0 and the
            // start is just the constant.
            int indexKey = decodeInt(StaticAccessors.listIndexSeparatorKey());
            // Base line so far: index, a decoded separator, then the entry's category text through
            // Config.toText.
            StringBuffer withCategory = StaticAccessors.append(StaticAccessors.append(line,
                    decodeStrSA(indexTable, 0x1ab623 ^ decodeInt(ConstantAccessors.listIndexSeparatorStart()),
                            0x1abaa1 ^ decodeInt(StringDecoder.listIndexSeparatorLength()), 0x1acebe ^ indexKey)),
                    Config.toText(StringCrypt.categoryOf(label)));
            short[] categoryTable = getKeyTable();
            int categoryKey = decodeInt(StringCrypt.listCategorySeparatorKey());
            // The base line is finished with a second decoded separator and the entry's label,
            // then added unconditionally, so every entry yields at least one line.
            FieldAccessors.add(labels,
                    StringCrypt.toText(StaticAccessors.append(StaticAccessors.append(withCategory,
                            decodeStrSA(categoryTable, 0x1ac949 ^ decodeInt(Config.listCategorySeparatorStart()),
                                    0x1abd82 ^ decodeInt(Config.listCategorySeparatorLength()), 0x1aa0ae ^ categoryKey)),
                            FieldAccessors.labelOf(label))));

            // The flagged line is built only for a positive flagged count; a count of zero or
            // below skips it.
            if (StaticAccessors.flaggedCountOf(label) > 0) {
                short[] headerTable = getKeyTable();
                int headerKey = decodeInt(Config.listFlaggedHeaderKey());
                // The flagged line starts with a decoded header followed by the entry's flagged
                // tag.
                StringBuffer withTag = StringDecoder.append(new StringBuffer(decodeWithStringDecoder(headerTable,
                                0x1ab727 ^ decodeInt(Config.listFlaggedHeaderStart()),
                                0x1ac580 ^ decodeInt(StringDecoder.listFlaggedHeaderLength()), 0x1abb5f ^ headerKey)),
                        ConstantAccessors.flaggedTagOf(label));
                short[] countTable = getKeyTable();
                int countKey = decodeInt(StringCrypt.listFlaggedCountSeparatorKey());
                // Adds a separator and the flagged count itself, which the if-condition above has
                // shown to be positive.
                StringBuffer withCount = StringDecoder.append(StaticAccessors.append(withTag,
                                decodeWithStringCrypt(countTable,
                                        0x1aaf34 ^ decodeInt(ConstantAccessors.listFlaggedCountSeparatorStart()),
                                        0x6dd ^ decodeInt(FieldAccessors.listFlaggedCountSeparatorLength()),
                                        0x1ac328 ^ countKey)),
                        StaticAccessors.flaggedCountOf(label));
                short[] quantityTable = getKeyTable();
                int quantityKey = decodeInt(StaticAccessors.listQuantitySeparatorKey());
                // The flagged line ends with a separator and the entry's quantity.
                FieldAccessors.add(labels,
                        StringCrypt.toText(StringDecoder.append(StaticAccessors.append(withCount,
                                        decodeWithConfig(quantityTable,
                                                0xdc73 ^ decodeInt(StringDecoder.listQuantitySeparatorStart()),
                                                0x1ab71f ^ decodeInt(ConstantAccessors.listQuantitySeparatorLength()),
                                                0x1aaf45 ^ quantityKey)),
                                ConstantAccessors.quantityOf(label))));
            }

            // The enabled line follows the same pattern: decoded header plus tag, the enabled
            // count, and the enabled limit. It is built only when the enabled count is positive.
            if (Config.enabledCountOf(label) > 0) {
                short[] headerTable = getKeyTable();
                int headerKey = decodeInt(FieldAccessors.listEnabledHeaderKey());
                StringBuffer withTag = StringDecoder.append(new StringBuffer(decodeWithFieldAccessor(headerTable,
                                0x1abdf5 ^ decodeInt(FieldAccessors.listEnabledHeaderStart()),
                                0x1aaf04 ^ decodeInt(FieldAccessors.listEnabledHeaderLength()), 0x1aba51 ^ headerKey)),
                        ConstantAccessors.tagOf(label));
                short[] countTable = getKeyTable();
                int countKey = decodeInt(ConstantAccessors.listEnabledCountSeparatorKey());
                StringBuffer withCount = StringDecoder.append(StaticAccessors.append(withTag,
                                decodeWithStringDecoder(countTable,
                                        0xdc4a ^ decodeInt(Config.listEnabledCountSeparatorStart()),
                                        0x1ac565 ^ decodeInt(StringDecoder.listEnabledCountSeparatorLength()),
                                        0x1ab3ca ^ countKey)),
                        Config.enabledCountOf(label));
                short[] limitTable = getKeyTable();
                int limitKey = decodeInt(StringDecoder.listEnabledLimitSeparatorKey());
                FieldAccessors.add(labels,
                        StringCrypt.toText(StringDecoder.append(StaticAccessors.append(withCount,
                                        decodeWithStringCrypt(limitTable,
                                                0xdcec ^ decodeInt(StringCrypt.listEnabledLimitSeparatorStart()),
                                                0x1ab241 ^ decodeInt(StringDecoder.listEnabledLimitSeparatorLength()),
                                                0x1ac5ae ^ limitKey)),
                                StringDecoder.enabledLimitOf(label))));
            }
        }
        // The caller receives the new list; an empty stored list gives an empty result.
        return labels;
    }

    /**
     * Linear search by label text; returns the first entry whose label matches s under
     * ConstantAccessors.equalsText, or null when none matches or the list is empty.
     */
    public static MenuLabel findByName(String s) {
        MenuLabel label = null;
        for (int i = 0; i < ConstantAccessors.sizeOf(getItems()); i++) {
            MenuLabel l = (MenuLabel) Config.itemAt(getItems(), i);
            // The break keeps the earliest match when two entries share a label.
            if (ConstantAccessors.equalsText(FieldAccessors.labelOf(l), s)) {
                label = l;
                break;
            }
        }
        return label;
    }

    /**
     * Linear search by the id of each entry's category; returns the first entry with that id, or
     * null.
     */
    public static MenuLabel findById(short id) {
        MenuLabel label = null;
        for (int i = 0; i < ConstantAccessors.sizeOf(getItems()); i++) {
            MenuLabel l = (MenuLabel) Config.itemAt(getItems(), i);
            // The id is compared with ==, so the short argument is widened before the comparison.
            if (ConstantAccessors.idOf(StringCrypt.categoryOf(l)) == id) {
                label = l;
                break;
            }
        }
        return label;
    }

    /**
     * Moves forward through the list from the current position and describes the first later entry
     * that is enabled, flagged or both, wrapping past the end. It stores that entry's position in
     * currentIndex so the next call continues after it. Entries that are neither are skipped.
     */
    public static String nextLabel() {
        // An empty list returns empty text at once; without this, the modulo in the loop would
        // divide by zero.
        if (ConstantAccessors.sizeOf(getItems()) == 0) {
            return StringCrypt.emptyText();
        }

        // Brings an out-of-range position back into the list. The initial -1 or a position left
        // beyond the end after entries were removed, such as 5 in a three-entry list, sets the
        // field to 0.
        if (StringDecoder.currentIndex() >= ConstantAccessors.sizeOf(getItems()) || StringDecoder.currentIndex() < 0) {
            currentIndex = 0;
        }

        // Walks the list once, starting after the current index, and describes
        // the first entry that is enabled, flagged or both.
        int startIdx = StringDecoder.currentIndex();

        // Each pass advances one position before testing the entry, so the entry at the start
        // position is examined last, after a full lap.
        do {
            ItemList list = getItems();
            // Wraps to the front: with 4 entries and position 3, (3 + 1) % 4 = 0.
            int next = (StringDecoder.currentIndex() + 1) % ConstantAccessors.sizeOf(getItems());
            // The field is updated before the entry is tested, so a returned description leaves
            // currentIndex on the entry it describes.
            currentIndex = next;
            MenuLabel ml = (MenuLabel) Config.itemAt(list, next);
            boolean en = StaticAccessors.isEnabled(ml);
            boolean fl = ConstantAccessors.isFlagged(ml);
            // Three branches, chosen by the two booleans; an entry that is both enabled and
            // flagged gets the longest text, with both tags and both counts.
            if (en && fl) {
                short[] headerTable = getKeyTable();
                int headerKey = decodeInt(StringCrypt.nextBothHeaderKey());
                // Each description opens with a decoded header and the display name of
                // FieldAccessors.currentOwner(), not a value from the entry.
                StringBuffer sb = StaticAccessors.append(new StringBuffer(decodeWithStringDecoder(headerTable,
                                0xdc14 ^ decodeInt(StringDecoder.nextBothHeaderStart()),
                                0x1aa7b8 ^ decodeInt(StaticAccessors.nextBothHeaderLength()), 0x1ac283 ^ headerKey)),
                        StaticAccessors.displayName(FieldAccessors.currentOwner()));
                short[] labelTable = getKeyTable();
                int labelKey = decodeInt(StringCrypt.nextBothLabelSeparatorKey());
                StringBuffer withLabel = StaticAccessors.append(StaticAccessors.append(sb,
                                decodeStrSA(labelTable, 0x1ab6c1 ^ decodeInt(FieldAccessors.nextBothLabelSeparatorStart()),
                                        0xdc03 ^ decodeInt(StaticAccessors.nextBothLabelSeparatorLength()),
                                        0x1ac3a3 ^ labelKey)),
                        FieldAccessors.labelOf(ml));
                short[] tagTable = getKeyTable();
                int tagKey = decodeInt(StaticAccessors.nextBothTagSeparatorKey());
                StringBuffer withTag = StringDecoder.append(StaticAccessors.append(withLabel,
                                decodeStrSA(tagTable, 0x1ac63d ^ decodeInt(Config.nextBothTagSeparatorStart()),
                                        0x1ab2c4 ^ decodeInt(StringDecoder.nextBothTagSeparatorLength()),
                                        0x1ac839 ^ tagKey)),
                        ConstantAccessors.tagOf(ml));
                short[] countTable = getKeyTable();
                int countKey = decodeInt(ConstantAccessors.nextBothEnabledCountSeparatorKey());
                StringBuffer withCount = StringDecoder.append(StaticAccessors.append(withTag,
                                decodeWithConstant(countTable,
                                        0x1aaae0 ^ decodeInt(ConstantAccessors.nextBothEnabledCountSeparatorStart()),
                                        0x1ab2a0 ^ decodeInt(FieldAccessors.nextBothEnabledCountSeparatorLength()),
                                        0x1ab2df ^ countKey)),
                        Config.enabledCountOf(ml));
                short[] flaggedTagTable = getKeyTable();
                int flaggedTagKey = decodeInt(StringDecoder.nextBothFlaggedTagSeparatorKey());
                StringBuffer withFlaggedTag = StringDecoder.append(StaticAccessors.append(withCount,
                                decodeStrSA(flaggedTagTable,
                                        0x1abe22 ^ decodeInt(Config.nextBothFlaggedTagSeparatorStart()),
                                        0x1aabcb ^ decodeInt(StaticAccessors.nextBothFlaggedTagSeparatorLength()),
                                        0xd7fb ^ flaggedTagKey)),
                        ConstantAccessors.flaggedTagOf(ml));
                short[] flaggedCountTable = getKeyTable();
                int flaggedCountKey = decodeInt(FieldAccessors.nextBothFlaggedCountSeparatorKey());
                // Appends a separator and the flagged count.
                StringBuffer withFlaggedCount = StringDecoder.append(StaticAccessors.append(withFlaggedTag,
                                decodeWithFieldAccessor(flaggedCountTable,
                                        0x1ab2ea ^ decodeInt(StringDecoder.nextBothTagSeparatorLength()),
                                        0x1aa819 ^ decodeInt(StringCrypt.nextBothFlaggedCountSeparatorLength()),
                                        0x1ab207 ^ flaggedCountKey)),
                        StaticAccessors.flaggedCountOf(ml));
                short[] trailerTable = getKeyTable();
                int trailerKey = decodeInt(StaticAccessors.nextBothTrailerKey());
                // Closes the combined description with a decoded trailer and returns it, ending
                // the loop.
                return StringCrypt.toText(StaticAccessors.append(withFlaggedCount,
                        decodeWithConfig(trailerTable, 0xdcf1 ^ decodeInt(StringCrypt.nextBothTrailerStart()),
                                0xdcac ^ decodeInt(FieldAccessors.nextBothTrailerLength()), 0x1ac6b9 ^ trailerKey)));
            } else if (en) {
                // Enabled-only text: owner name, label, tag and enabled count between decoded
                // pieces.
                short[] headerTable = getKeyTable();
                int headerKey = decodeInt(ConstantAccessors.nextEnabledHeaderKey());
                StringBuffer sb = StaticAccessors.append(new StringBuffer(decodeWithStringCrypt(headerTable,
                                0x1ac186 ^ decodeInt(StaticAccessors.nextBothTagSeparatorKey()),
                                0x1ac969 ^ decodeInt(StaticAccessors.nextEnabledHeaderLength()), 0x1abc4e ^ headerKey)),
                        StaticAccessors.displayName(FieldAccessors.currentOwner()));
                short[] labelTable = getKeyTable();
                int labelKey = decodeInt(StaticAccessors.nextEnabledLabelSeparatorKey());
                StringBuffer withLabel = StaticAccessors.append(StaticAccessors.append(sb,
                                decodeStrSA(labelTable, 0x1ab22b ^ decodeInt(StaticAccessors.nextEnabledLabelSeparatorStart()),
                                        0x1ac9a2 ^ decodeInt(StaticAccessors.nextEnabledLabelSeparatorLength()),
                                        0x1ac1bb ^ labelKey)),
                        FieldAccessors.labelOf(ml));
                short[] tagTable = getKeyTable();
                int tagKey = decodeInt(StaticAccessors.nextEnabledTagSeparatorKey());
                StringBuffer withTag = StringDecoder.append(StaticAccessors.append(withLabel,
                                decodeWithFieldAccessor(tagTable,
                                        0x1aae84 ^ decodeInt(StaticAccessors.nextEnabledTagSeparatorStart()),
                                        0x1ac241 ^ decodeInt(FieldAccessors.nextEnabledTagSeparatorLength()),
                                        0x1ac657 ^ tagKey)),
                        ConstantAccessors.tagOf(ml));
                short[] countTable = getKeyTable();
                int countKey = decodeInt(ConstantAccessors.nextEnabledCountSeparatorKey());
                StringBuffer withCount = StringDecoder.append(StaticAccessors.append(withTag,
                                decodeWithFieldAccessor(countTable,
                                        0x1ac122 ^ decodeInt(StringCrypt.nextEnabledCountSeparatorStart()),
                                        0x1ab6bf ^ decodeInt(Config.nextEnabledCountSeparatorLength()),
                                        0x1aa0ea ^ countKey)),
                        Config.enabledCountOf(ml));
                short[] trailerTable = getKeyTable();
                int trailerKey = decodeInt(FieldAccessors.nextEnabledTrailerKey());
                return StringCrypt.toText(StaticAccessors.append(withCount,
                        decodeWithConfig(trailerTable, 0x1aa6b5 ^ decodeInt(StringCrypt.nextEnabledTrailerStart()),
                                0x1ab66c ^ decodeInt(ConstantAccessors.nextEnabledTrailerLength()),
                                0x1ab881 ^ trailerKey)));
            } else if (fl) {
                // Flagged-only text: owner name, label, flagged tag and flagged count between
                // decoded pieces.
                short[] headerTable = getKeyTable();
                int headerKey = decodeInt(FieldAccessors.nextFlaggedHeaderKey());
                StringBuffer sb = StaticAccessors.append(new StringBuffer(decodeWithFieldAccessor(headerTable,
                                0x1aabea ^ decodeInt(StringCrypt.nextFlaggedHeaderStart()),
                                0x1aabd9 ^ decodeInt(ConstantAccessors.nextFlaggedHeaderLength()), 0xd92d ^ headerKey)),
                        StaticAccessors.displayName(FieldAccessors.currentOwner()));
                short[] labelTable = getKeyTable();
                int labelKey = decodeInt(ConstantAccessors.nextFlaggedLabelSeparatorKey());
                StringBuffer withLabel = StaticAccessors.append(StaticAccessors.append(sb,
                                decodeWithStringCrypt(labelTable,
                                        0x1ac59f ^ decodeInt(FieldAccessors.nextFlaggedLabelSeparatorStart()),
                                        0x1ab6d9 ^ decodeInt(FieldAccessors.nextBothLabelSeparatorStart()),
                                        0x1aa83d ^ labelKey)),
                        FieldAccessors.labelOf(ml));
                short[] tagTable = getKeyTable();
                int tagKey = decodeInt(StaticAccessors.nextFlaggedTagSeparatorKey());
                StringBuffer withTag = StringDecoder.append(StaticAccessors.append(withLabel,
                                decodeWithFieldAccessor(tagTable,
                                        0x1ac1b8 ^ decodeInt(StringCrypt.nextFlaggedTagSeparatorStart()),
                                        0x1aba26 ^ decodeInt(StringCrypt.nextFlaggedTagSeparatorLength()),
                                        0x1aaa40 ^ tagKey)),
                        ConstantAccessors.flaggedTagOf(ml));
                short[] countTable = getKeyTable();
                int countKey = decodeInt(Config.nextFlaggedCountSeparatorKey());
                StringBuffer withCount = StringDecoder.append(StaticAccessors.append(withTag,
                                decodeStrSA(countTable, 0x1abe20 ^ decodeInt(StringCrypt.nextFlaggedCountSeparatorStart()),
                                        0xdcc2 ^ decodeInt(StringCrypt.nextBothTrailerStart()), 0x1aa9c5 ^ countKey)),
                        StaticAccessors.flaggedCountOf(ml));
                short[] trailerTable = getKeyTable();
                int trailerKey = decodeInt(Config.nextFlaggedTrailerKey());
                return StringCrypt.toText(StaticAccessors.append(withCount,
                        decodeWithStringCrypt(trailerTable, 0x1ab993 ^ decodeInt(StringDecoder.nextFlaggedTrailerStart()),
                                0x1aae90 ^ decodeInt(StringDecoder.nextFlaggedTrailerLength()), 0x1ac26d ^ trailerKey)));
            }
        } while (startIdx != StringDecoder.currentIndex());

        // Reached after a full lap finds nothing enabled or flagged; returns the same empty text
        // as the empty-list case.
        return StringCrypt.emptyText();
    }

    /**
     * Removes only the first entry whose category id equals that of the given category; other
     * entries with the same id stay.
     */
    public static void removeMatching(Category category) {
        for (int i = 0; i < ConstantAccessors.sizeOf(getItems()); i++) {
            MenuLabel l = (MenuLabel) Config.itemAt(getItems(), i);
            if (ConstantAccessors.idOf(StringCrypt.categoryOf(l)) == ConstantAccessors.idOf(category)) {
                // The break ends the scan right after the removal, so the shifted indexes of later
                // entries are never visited.
                Config.removeAt(getItems(), i);
                break;
            }
        }
    }

    /**
     * Inserts or overwrites the entry for a category: the parsed entry replaces the first existing
     * entry with the same category id, or is appended when there is none.
     */
    public static void replaceItem(Category category, String name) {
        // When parsing yields null, the method does nothing, and the list is neither changed nor
        // appended to.
        MenuLabel label = StaticAccessors.parse(category, name);
        if (label != null) {
            boolean found = false;
            for (int i = 0; i < ConstantAccessors.sizeOf(getItems()); i++) {
                MenuLabel l = (MenuLabel) Config.itemAt(getItems(), i);
                if (ConstantAccessors.idOf(StringCrypt.categoryOf(l)) == ConstantAccessors.idOf(category)) {
                    // Replacement keeps the position, so ordering, and therefore the nextLabel
                    // rotation, is unchanged.
                    StringCrypt.setItem(getItems(), label, i);
                    found = true;
                    break;
                }
            }
            if (!found) {
                FieldAccessors.add(getItems(), label);
            }
        }
    }

    /**
     * For each entry whose category id resolves through ConstantAccessors.lookupById, builds one
     * status line and passes it to Config.setValue with the given prefix. Entries that fail the
     * lookup, and entries neither enabled nor flagged, produce no call.
     */
    public static void updateLabels(String prefix) {
        for (int i = 0; i < ConstantAccessors.sizeOf(getItems()); i++) {
            MenuLabel label = (MenuLabel) Config.itemAt(getItems(), i);
            // Entries whose category id is not found by the lookup are skipped without touching
            // the list.
            if (ConstantAccessors.lookupById(ConstantAccessors.idOf(StringCrypt.categoryOf(label))) != null) {
                boolean en = StaticAccessors.isEnabled(label);
                boolean fl = ConstantAccessors.isFlagged(label);
                // The branch order matches nextLabel; both-enabled-and-flagged wins over either
                // alone.
                if (en && fl) {
                    short[] headerTable = getKeyTable();
                    int headerKey = decodeInt(StringCrypt.updateBothHeaderKey());
                    // Unlike nextLabel, the line starts with the entry's label instead of an owner
                    // name, and the category text comes next.
                    StringBuffer sb = StaticAccessors.append(new StringBuffer(decodeWithStringDecoder(headerTable,
                                    0x1aaef2 ^ decodeInt(ConstantAccessors.updateBothHeaderStart()),
                                    0xdc3a ^ decodeInt(Config.updateBothHeaderLength()), 0xd4e0 ^ headerKey)),
                            FieldAccessors.labelOf(label));
                    short[] categoryTable = getKeyTable();
                    int categoryKey = decodeInt(StringCrypt.updateBothCategorySeparatorKey());
                    StringBuffer withCategory = StaticAccessors.append(StaticAccessors.append(sb,
                                    decodeWithConfig(categoryTable,
                                            0x1ab23c ^ decodeInt(ConstantAccessors.updateBothCategorySeparatorStart()),
                                            0x1ac588 ^ decodeInt(StringCrypt.updateBothCategorySeparatorLength()),
                                            0x1ab6e4 ^ categoryKey)),
                            Config.toText(StringCrypt.categoryOf(label)));
                    short[] tagTable = getKeyTable();
                    int tagKey = decodeInt(ConstantAccessors.updateBothTagSeparatorKey());
                    StringBuffer withTag = StringDecoder.append(StaticAccessors.append(withCategory,
                                    decodeWithStringDecoder(tagTable,
                                            0x1aa799 ^ decodeInt(StringCrypt.updateBothTagSeparatorStart()),
                                            0x1ac580 ^ decodeInt(ConstantAccessors.updateBothTagSeparatorLength()),
                                            0x1ac5bc ^ tagKey)),
                            ConstantAccessors.tagOf(label));
                    short[] countTable = getKeyTable();
                    int countKey = decodeInt(StaticAccessors.updateBothEnabledCountSeparatorKey());
                    StringBuffer withCount = StringDecoder.append(StaticAccessors.append(withTag,
                                    decodeWithConfig(countTable,
                                            0xdc3f ^ decodeInt(StringCrypt.updateBothEnabledCountSeparatorStart()),
                                            0x1ab700 ^ decodeInt(FieldAccessors.updateBothEnabledCountSeparatorLength()),
                                            0x1ab1bd ^ countKey)),
                            Config.enabledCountOf(label));
                    short[] flaggedTagTable = getKeyTable();
                    int flaggedTagKey = decodeInt(ConstantAccessors.nextEnabledHeaderKey());
                    StringBuffer withFlaggedTag = StringDecoder.append(StaticAccessors.append(withCount,
                                    decodeWithFieldAccessor(flaggedTagTable,
                                            0xdc20 ^ decodeInt(StringCrypt.updateBothHeaderKey()),
                                            0x1ab68e ^ decodeInt(StaticAccessors.updateBothFlaggedTagSeparatorLength()),
                                            0x1ab4ba ^ flaggedTagKey)),
                            ConstantAccessors.flaggedTagOf(label));
                    short[] flaggedCountTable = getKeyTable();
                    int flaggedCountKey = decodeInt(StringCrypt.updateBothFlaggedCountSeparatorKey());
                    StringBuffer withFlaggedCount = StringDecoder.append(StaticAccessors.append(withFlaggedTag,
                                    decodeWithStringCrypt(flaggedCountTable,
                                            0x1aabb5 ^ decodeInt(FieldAccessors.updateBothFlaggedCountSeparatorStart()),
                                            0x1ac981 ^ decodeInt(StringCrypt.updateBothFlaggedCountSeparatorLength()),
                                            0x1aa920 ^ flaggedCountKey)),
                            StaticAccessors.flaggedCountOf(label));
                    short[] detailTable = getKeyTable();
                    int detailKey = decodeInt(StaticAccessors.updateBothDetailSeparatorKey());
                    // The both-case adds the enabled detail after the counts, then a trailer.
                    StringBuffer withDetail = StringDecoder.append(StaticAccessors.append(withFlaggedCount,
                                    decodeWithFieldAccessor(detailTable,
                                            0xdc52 ^ decodeInt(StaticAccessors.updateBothDetailSeparatorStart()),
                                            0x1ac90d ^ decodeInt(Config.updateBothDetailSeparatorLength()),
                                            0x1aadc1 ^ detailKey)),
                            StringCrypt.enabledDetailOf(label));
                    short[] trailerTable = getKeyTable();
                    int trailerKey = decodeInt(StringCrypt.updateBothTrailerKey());
                    // One setValue call per qualifying entry, all with the same prefix key.
                    Config.setValue(prefix, StringCrypt.toText(StaticAccessors.append(withDetail,
                            decodeWithConstant(trailerTable, 0x1ac6b2 ^ decodeInt(Config.updateBothTrailerStart()),
                                    0x1aab26 ^ decodeInt(StringCrypt.updateBothTrailerLength()), 0x1ab5ae ^ trailerKey))));
                } else if (en) {
                    short[] headerTable = getKeyTable();
                    int headerKey = decodeInt(StringDecoder.updateEnabledHeaderKey());
                    StringBuffer sb = StaticAccessors.append(new StringBuffer(decodeWithConstant(headerTable,
                                    0x1aabc6 ^ decodeInt(Config.updateEnabledHeaderStart()),
                                    0x1aab65 ^ decodeInt(StringDecoder.updateEnabledHeaderLength()), 0x1ab394 ^ headerKey)),
                            FieldAccessors.labelOf(label));
                    short[] categoryTable = getKeyTable();
                    int categoryKey = decodeInt(ConstantAccessors.updateEnabledCategorySeparatorKey());
                    StringBuffer withCategory = StaticAccessors.append(StaticAccessors.append(sb,
                                    decodeWithConstant(categoryTable,
                                            0x1aaa57 ^ decodeInt(StringDecoder.updateEnabledCategorySeparatorStart()),
                                            0x1ac1c8 ^ decodeInt(Config.updateEnabledCategorySeparatorLength()),
                                            0xd842 ^ categoryKey)),
                            Config.toText(StringCrypt.categoryOf(label)));
                    short[] tagTable = getKeyTable();
                    int tagKey = decodeInt(Config.updateEnabledTagSeparatorKey());
                    StringBuffer withTag = StringDecoder.append(StaticAccessors.append(withCategory,
                                    decodeWithStringCrypt(tagTable,
                                            0x1abd05 ^ decodeInt(Config.updateEnabledTagSeparatorStart()),
                                            0x1ac182 ^ decodeInt(ConstantAccessors.updateEnabledTagSeparatorLength()),
                                            0x1acefa ^ tagKey)),
                            ConstantAccessors.tagOf(label));
                    short[] countTable = getKeyTable();
                    int countKey = decodeInt(Config.updateEnabledCountSeparatorKey());
                    StringBuffer withCount = StringDecoder.append(StaticAccessors.append(withTag,
                                    decodeWithStringDecoder(countTable,
                                            0x1ac86b ^ decodeInt(Config.updateEnabledCountSeparatorStart()),
                                            0x1ab343 ^ decodeInt(StaticAccessors.updateEnabledCountSeparatorLength()),
                                            0x1ab096 ^ countKey)),
                            Config.enabledCountOf(label));
                    short[] detailTable = getKeyTable();
                    int detailKey = decodeInt(StaticAccessors.updateEnabledDetailSeparatorKey());
                    StringBuffer withDetail = StringDecoder.append(StaticAccessors.append(withCount,
                                    decodeWithConfig(detailTable,
                                            0x1abe08 ^ decodeInt(StringDecoder.updateEnabledDetailSeparatorStart()),
                                            0x1ab70b ^ decodeInt(FieldAccessors.updateBothEnabledCountSeparatorLength()),
                                            0x1abd33 ^ detailKey)),
                            StringCrypt.enabledDetailOf(label));
                    short[] trailerTable = getKeyTable();
                    int trailerKey = decodeInt(StringCrypt.updateEnabledTrailerKey());
                    Config.setValue(prefix, StringCrypt.toText(StaticAccessors.append(withDetail,
                            decodeWithStringDecoder(trailerTable,
                                    0x1abd5b ^ decodeInt(FieldAccessors.updateEnabledTrailerStart()),
                                    0x1ab609 ^ decodeInt(StaticAccessors.updateEnabledTrailerLength()),
                                    0x1aa80c ^ trailerKey))));
                } else if (fl) {
                    // Flagged-only lines end with a computed remaining amount in place of a
                    // trailer.
                    short[] headerTable = getKeyTable();
                    int headerKey = decodeInt(ConstantAccessors.updateFlaggedHeaderKey());
                    StringBuffer sb = StaticAccessors.append(new StringBuffer(decodeStrSA(headerTable,
                                    0x1aabf2 ^ decodeInt(StringCrypt.updateFlaggedHeaderStart()),
                                    0x1aab44 ^ decodeInt(ConstantAccessors.updateFlaggedHeaderLength()),
                                    0x1ac414 ^ headerKey)),
                            FieldAccessors.labelOf(label));
                    short[] categoryTable = getKeyTable();
                    int categoryKey = decodeInt(Config.updateFlaggedCategorySeparatorKey());
                    StringBuffer withCategory = StaticAccessors.append(StaticAccessors.append(sb,
                                    decodeWithFieldAccessor(categoryTable,
                                            0x1aba24 ^ decodeInt(FieldAccessors.updateFlaggedCategorySeparatorStart()),
                                            0x1abd86 ^ decodeInt(FieldAccessors.updateFlaggedCategorySeparatorLength()),
                                            0xd958 ^ categoryKey)),
                            Config.toText(StringCrypt.categoryOf(label)));
                    short[] tagTable = getKeyTable();
                    int tagKey = decodeInt(ConstantAccessors.updateFlaggedTagSeparatorKey());
                    StringBuffer withTag = StringDecoder.append(StaticAccessors.append(withCategory,
                                    decodeWithConfig(tagTable,
                                            0x1abd71 ^ decodeInt(StringDecoder.updateFlaggedTagSeparatorStart()),
                                            0x1ac52b ^ decodeInt(ConstantAccessors.updateFlaggedTagSeparatorLength()),
                                            0x1aac68 ^ tagKey)),
                            ConstantAccessors.flaggedTagOf(label));
                    short[] countTable = getKeyTable();
                    int countKey = decodeInt(Config.updateFlaggedCountSeparatorKey());
                    StringBuffer withCount = StringDecoder.append(StaticAccessors.append(withTag,
                                    decodeWithFieldAccessor(countTable,
                                            0x1aaf5d ^ decodeInt(FieldAccessors.updateFlaggedCountSeparatorStart()),
                                            0x1ab604 ^ decodeInt(StringDecoder.updateFlaggedCountSeparatorLength()),
                                            0x1abeac ^ countKey)),
                            StaticAccessors.flaggedCountOf(label));
                    short[] remainingTable = getKeyTable();
                    int remainingKey = decodeInt(FieldAccessors.updateFlaggedRemainingSeparatorKey());
                    StringBuffer withRemainingText = StaticAccessors.append(withCount,
                            decodeWithStringDecoder(remainingTable,
                                    0x1abaa4 ^ decodeInt(StringDecoder.updateFlaggedRemainingSeparatorStart()),
                                    0x1ac529 ^ decodeInt(StringDecoder.updateFlaggedRemainingSeparatorLength()),
                                    0x1ab826 ^ remainingKey));
                    // How many are still missing up to the target quantity.
                    int avail;
                    // Remaining is computed only when the flagged count is positive and
                    // Config.countOf for the category id is below the quantity; otherwise it is 0.
                    if (StaticAccessors.flaggedCountOf(label) > 0
                            && Config.countOf(ConstantAccessors.idOf(StringCrypt.categoryOf(label)))
                            < ConstantAccessors.quantityOf(label)) {
                        // Example: quantity 10 and current count 4 give 6. A count of 12 fails the
                        // check above and gives 0, so the value is never negative.
                        avail = ConstantAccessors.quantityOf(label)
                                - Config.countOf(ConstantAccessors.idOf(StringCrypt.categoryOf(label)));
                    } else {
                        avail = 0;
                    }
                    // The remaining number is appended as the last part and written under the
                    // prefix.
                    Config.setValue(prefix, StringCrypt.toText(StringDecoder.append(withRemainingText, avail)));
                }
            }
        }
    }

    /**
     * True as soon as one entry is flagged; false for an empty list or when none is flagged.
     */
    public static boolean anyFlagged() {
        boolean flag = false;
        for (int i = 0; i < ConstantAccessors.sizeOf(getItems()); i++) {
            if (ConstantAccessors.isFlagged((MenuLabel) Config.itemAt(getItems(), i))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Writes a summary of the enabled entries to targetName through repeated Config.setValue
     * calls: a header and lines for one entry, or for the first two when more are enabled. It then
     * writes an optional notice and always writes a footer.
     */
    public static void writeSummary(String targetName) {
        ItemList enabledItems = new ItemList();
        // Enabled entries are copied in list order into a local list; the stored list is not
        // changed.
        for (int i = 0; i < ConstantAccessors.sizeOf(getItems()); i++) {
            MenuLabel l = (MenuLabel) Config.itemAt(getItems(), i);
            if (StaticAccessors.isEnabled(l)) {
                FieldAccessors.add(enabledItems, l);
            }
        }

        // With no enabled entries, only the notice and footer below are written.
        if (ConstantAccessors.sizeOf(enabledItems) > 0) {
            if (ConstantAccessors.sizeOf(enabledItems) == 1) {
                // The single enabled entry yields a header, a line with its category, and a line
                // that names its label twice between decoded pieces.
                MenuLabel only = (MenuLabel) FieldAccessors.firstOf(enabledItems);
                short[] headerTable = getKeyTable();
                int headerKey = decodeInt(StringDecoder.summarySingleHeaderKey());
                Config.setValue(targetName,
                        decodeWithStringCrypt(headerTable, 0x1ac177 ^ decodeInt(ConstantAccessors.summarySingleHeaderStart()),
                                0x1aaf49 ^ decodeInt(StaticAccessors.summarySingleHeaderLength()), 0x1acce1 ^ headerKey));
                short[] categoryTable = getKeyTable();
                int categoryKey = decodeInt(ConstantAccessors.summarySingleCategoryPrefixKey());
                Config.setValue(targetName,
                        StringCrypt.toText(StaticAccessors.append(new StringBuffer(decodeWithStringCrypt(categoryTable,
                                        0x1aaa78 ^ decodeInt(StringCrypt.summarySingleCategoryPrefixStart()),
                                        0x1ac963 ^ decodeInt(ConstantAccessors.summarySingleCategoryPrefixLength()),
                                        0x1ab245 ^ categoryKey)),
                                Config.toText(StringCrypt.categoryOf(only)))));
                short[] labelTable = getKeyTable();
                int labelKey = decodeInt(StaticAccessors.summarySingleLabelPrefixKey());
                StringBuffer sb = StaticAccessors.append(new StringBuffer(decodeWithFieldAccessor(labelTable,
                                0x1abcd1 ^ decodeInt(FieldAccessors.summarySingleLabelPrefixStart()),
                                0x1aaace ^ decodeInt(FieldAccessors.summarySingleLabelPrefixLength()),
                                0x1ac241 ^ labelKey)),
                        FieldAccessors.labelOf(only));
                short[] separatorTable = getKeyTable();
                int separatorKey = decodeInt(Config.summarySingleLabelSeparatorKey());
                StringBuffer withRepeat = StaticAccessors.append(StaticAccessors.append(sb,
                                decodeWithStringCrypt(separatorTable,
                                        0x1ab36d ^ decodeInt(StaticAccessors.summarySingleLabelSeparatorStart()),
                                        0x1abe08 ^ decodeInt(StaticAccessors.summarySingleLabelSeparatorLength()),
                                        0x1ac21c ^ separatorKey)),
                        FieldAccessors.labelOf(only));
                short[] trailerTable = getKeyTable();
                int trailerKey = decodeInt(StringCrypt.summarySingleTrailerKey());
                Config.setValue(targetName, StringCrypt.toText(StaticAccessors.append(withRepeat,
                        decodeWithConstant(trailerTable, 0x1ac8e9 ^ decodeInt(StringCrypt.summarySingleTrailerStart()),
                                0x1aa7fb ^ decodeInt(StringCrypt.nextEnabledCountSeparatorStart()), 0xd8e9 ^ trailerKey))));
            } else {
                // Only positions 0 and 1 are used, so a third or later enabled entry does not
                // appear in the summary.
                MenuLabel l1 = (MenuLabel) Config.itemAt(enabledItems, 0);
                MenuLabel l2 = (MenuLabel) Config.itemAt(enabledItems, 1);
                short[] headerTable = getKeyTable();
                int headerKey = decodeInt(StaticAccessors.summaryPairHeaderKey());
                // Pair case: a header, a line with both categories, then a line naming both labels
                // twice in the order first, second, first, second.
                Config.setValue(targetName,
                        decodeStrSA(headerTable, 0x1ac4b3 ^ decodeInt(StringCrypt.summaryPairHeaderStart()),
                                0x1ac237 ^ decodeInt(StringDecoder.summaryPairHeaderLength()), 0x1ace02 ^ headerKey));
                short[] categoryTable = getKeyTable();
                int categoryKey = decodeInt(StaticAccessors.summaryPairCategoryPrefixKey());
                StringBuffer sb = StaticAccessors.append(new StringBuffer(decodeWithConfig(categoryTable,
                                0x1ab7c0 ^ decodeInt(StaticAccessors.updateEnabledTrailerLength()),
                                0x1aaaed ^ decodeInt(ConstantAccessors.summaryPairCategoryPrefixLength()),
                                0xdfe2 ^ categoryKey)),
                        Config.toText(StringCrypt.categoryOf(l1)));
                short[] categorySeparatorTable = getKeyTable();
                int categorySeparatorKey = decodeInt(Config.summaryPairCategorySeparatorKey());
                Config.setValue(targetName,
                        StringCrypt.toText(StaticAccessors.append(StaticAccessors.append(sb,
                                        decodeWithStringDecoder(categorySeparatorTable,
                                                0x1abbd3 ^ decodeInt(StringCrypt.summaryPairCategorySeparatorStart()),
                                                0x1abae7 ^ decodeInt(Config.summaryPairCategorySeparatorLength()),
                                                0x1aa0a2 ^ categorySeparatorKey)),
                                Config.toText(StringCrypt.categoryOf(l2)))));
                short[] labelTable = getKeyTable();
                int labelKey = decodeInt(Config.summaryPairLabelPrefixKey());
                StringBuffer withFirst = StaticAccessors.append(new StringBuffer(decodeWithConfig(labelTable,
                                0x1abf5b ^ decodeInt(FieldAccessors.summaryPairLabelPrefixStart()),
                                0x1ac9f3 ^ decodeInt(StaticAccessors.summaryPairLabelPrefixLength()),
                                0x1ab0cc ^ labelKey)),
                        FieldAccessors.labelOf(l1));
                short[] labelSeparatorTable = getKeyTable();
                int labelSeparatorKey = decodeInt(StaticAccessors.summaryPairLabelSeparatorKey());
                StringBuffer withSecond = StaticAccessors.append(StaticAccessors.append(withFirst,
                                decodeWithConfig(labelSeparatorTable,
                                        0x1aa6f3 ^ decodeInt(StringCrypt.summaryPairLabelSeparatorStart()),
                                        0x1ac90a ^ decodeInt(StringDecoder.summaryPairLabelSeparatorLength()),
                                        0x1acb90 ^ labelSeparatorKey)),
                        FieldAccessors.labelOf(l2));
                short[] repeatTable = getKeyTable();
                int repeatKey = decodeInt(FieldAccessors.summaryPairRepeatSeparatorKey());
                StringBuffer withFirstAgain = StaticAccessors.append(StaticAccessors.append(withSecond,
                                decodeWithStringCrypt(repeatTable,
                                        0x1ac036 ^ decodeInt(Config.summaryPairRepeatSeparatorStart()),
                                        0x1aaf14 ^ decodeInt(FieldAccessors.summaryPairRepeatSeparatorLength()),
                                        0x1ab97c ^ repeatKey)),
                        FieldAccessors.labelOf(l1));
                short[] secondTable = getKeyTable();
                int secondKey = decodeInt(FieldAccessors.summaryPairSecondSeparatorKey());
                StringBuffer withSecondAgain = StaticAccessors.append(StaticAccessors.append(withFirstAgain,
                                decodeWithConfig(secondTable,
                                        0xdd47 ^ decodeInt(ConstantAccessors.summaryPairSecondSeparatorStart()),
                                        0x1ac90d ^ decodeInt(ConstantAccessors.summaryPairSecondSeparatorLength()),
                                        0x1abcd2 ^ secondKey)),
                        FieldAccessors.labelOf(l2));
                short[] trailerTable = getKeyTable();
                int trailerKey = decodeInt(FieldAccessors.summaryPairTrailerKey());
                Config.setValue(targetName, StringCrypt.toText(StaticAccessors.append(withSecondAgain,
                        decodeWithConfig(trailerTable, 0x1aaadc ^ decodeInt(ConstantAccessors.summaryPairTrailerStart()),
                                0x1aabc2 ^ decodeInt(Config.summaryPairTrailerLength()), 0x1aa24f ^ trailerKey))));
            }
        }

        // The notice is written only when StringCrypt.isActive() is true; it comes after any entry
        // lines and before the footer.
        if (StringCrypt.isActive()) {
            short[] noticeTable = getKeyTable();
            int noticeKey = decodeInt(FieldAccessors.listEnabledHeaderLength());
            Config.setValue(targetName,
                    decodeWithConstant(noticeTable, 0xdd92 ^ decodeInt(StringCrypt.updateBothHeaderKey()),
                            0x1ac1e3 ^ decodeInt(StringDecoder.summaryActiveNoticeLength()), 0x1aaad2 ^ noticeKey));
        }
        // The footer is written on every call, even when no entry is enabled.
        short[] footerTable = getKeyTable();
        int footerKey = decodeInt(Config.summaryFooterKey());
        Config.setValue(targetName,
                decodeWithStringDecoder(footerTable, 0x1ac997 ^ decodeInt(StringCrypt.summaryFooterStart()),
                        0x6ff ^ decodeInt(StaticAccessors.summaryFooterLength()), 0x1ac35b ^ footerKey));
    }

    // Each decode helper reads a string from the shared table only while its guard value allows it.
    public static String decodeWithConfig(Object t, int start, int length, int key) {
        // Each decode helper follows the same rule: when its guard check fails it returns null
        // instead of text, and the StringBuffer constructors and appends above then receive null.
        if (StaticAccessors.guard() >= 0) {
            return Config.decode((short[]) t, start, length, key);
        }
        return null;
    }

    /**
     * Uses the StringDecoder guard but decodes through StaticAccessors.decode; like the others,
     * the table argument must be a short[] or the cast fails.
     */
    public static String decodeStrSA(Object t, int start, int length, int key) {
        if (StringDecoder.guard() >= 0) {
            return StaticAccessors.decode((short[]) t, start, length, key);
        }
        return null;
    }

    public static String decodeWithFieldAccessor(Object t, int start, int length, int key) {
        // This guard needs a strictly positive value, so a guard of exactly 0 already yields null
        // here, unlike the >= 0 helpers.
        if (StringDecoder.guard() > 0) {
            return FieldAccessors.decode((short[]) t, start, length, key);
        }
        return null;
    }

    /**
     * Needs a ConstantAccessors guard of 0 or more, then decodes with ConstantAccessors.decode.
     */
    public static String decodeWithConstant(Object t, int start, int length, int key) {
        if (ConstantAccessors.guard() >= 0) {
            return ConstantAccessors.decode((short[]) t, start, length, key);
        }
        return null;
    }

    /**
     * Turns an accessor result into an int through Config.hashOf while the StringDecoder guard is
     * 0 or more. Otherwise it returns 0, which leaves each XOR expression equal to its plain
     * constant.
     */
    public static int decodeInt(Object t) {
        if (StringDecoder.guard() >= 0) {
            return Config.hashOf(t);
        }
        return 0;
    }

    /**
     * Guarded by FieldAccessors, decoded by StringDecoder.
     */
    public static String decodeWithStringDecoder(Object t, int start, int length, int key) {
        if (FieldAccessors.guard() >= 0) {
            return StringDecoder.decode((short[]) t, start, length, key);
        }
        return null;
    }

    public static String decodeWithStringCrypt(Object t, int start, int length, int key) {
        // Needs a strictly positive StaticAccessors guard before it decodes with
        // StringCrypt.decode.
        if (StaticAccessors.guard() > 0) {
            return StringCrypt.decode((short[]) t, start, length, key);
        }
        return null;
    }

    /**
     * Every decode call gets its table through here; a Config guard of 0 or below hands null to
     * the decode helpers.
     */
    public static short[] getKeyTable() {
        if (Config.guard() > 0) {
            return shortTable;
        }
        return null;
    }

    public static ItemList getItems() {
        // All list access in this class goes through this method, so a FieldAccessors guard of 0
        // or below makes every method receive null in place of the list.
        if (FieldAccessors.guard() > 0) {
            return items;
        }
        return null;
    }

    /**
     * Drops the list and the table and sets the position to 0; getItems and getKeyTable then
     * return null until cinitclone runs again.
     */
    public static void clears() {
        currentIndex = 0;
        items = null;
        shortTable = null;
    }

    static {
        // Registration happens before cinitclone, so the table and list are filled as the class
        // initializes, ahead of any static method call.
        Static.regClass(5);
        cinitclone();
    }

    /**
     * Rebuilds all three fields; it is public, so calling it later replaces the list with an empty
     * one and discards every stored entry.
     */
    public static void cinitclone() {
        // The table built here is the single instance returned by every getKeyTable call; each
        // text piece in this class is read from it through the computed start, length and key
        // values.
        shortTable = new short[]{2230, 2232, 1810, 1883, 1878, 1810, 728, 736, 756, 693, 1344, 1284, 1276, 1201, 1213, 1188,
                1276, 2005, 1910, 2041, 1975, 2309, 2369, 1032, 1093, 1089, 1094, 1032, 2816, 2888, 2826, 2953, 2822,
                2888, 2526, 438, 509, 2881, 2818, 2944, 2824, 2893, 2881, 2828, 2836, 2816, 2881, 300, 359, 892, 831,
                829, 821, 880, 892, 817, 809, 829, 892, 830, 957, 818, 892, 812, 817, 525, 947, 1009, 882, 1021, 947,
                912, 2021, 1966, 2597, 2662, 2788, 2668, 2601, 2597, 2664, 2672, 2660, 2597, 2677, 2664, 1359, 899, 974,
                982, 962, 899, 1280, 1870, 1797, 2689, 2754, 2624, 2760, 2701, 2689, 2755, 2624, 2767, 2689, 2769, 2764,
                2689, 2761, 2766, 5142, 2754, 2689, 2758, 2757, 2089, 2084, 2170, 2144, 3170, 1948, 2014, 1885, 2002,
                1926, 1948, 2900, 2832, 2778, 2648, 2768, 2709, 2713, 2772, 2764, 2776, 2691, 2713, 1974, 2034, 702,
                765, 639, 759, 688, 702, 733, 620, 752, 702, 814, 877, 1007, 871, 800, 2399, 2386, 2316, 2326, 1181,
                1942, 2004, 1879, 2008, 1932, 1942, 1752, 1692, 1846, 1972, 1852, 1915, 1909, 1814, 1959, 1851, 1909,
                1672, 1739, 1609, 1729, 1670, 1561, 1556, 1610, 1616, 1412, 1000, 933, 957, 937, 1010, 1000, 2051, 2119,
                2784, 2723, 2593, 2729, 2798, 2784, 2691, 2610, 2734, 2784, 2733, 2741, 2721, 2810, 2784, 1084, 1073,
                1281, 6866, 1073, 1148, 1124, 1136, 1073, 1145, 1265, 1151, 1142, 1073, 1138, 1145, 1136, 1125, 1073,
                1139, 1124, 1128, 1073, 1144, 1141, 1127, 1121, 1073, 1122, 1150, 1149, 1142, 1073, 1145, 1150, 6822,
                1138, 1073, 1148, 1124, 1136, 1073, 1122, 1150, 1149, 1142, 1073, 1144, 1141, 1127, 1121, 2093, 2093,
                2093, 2093, 2093, 2139, 2153, 2093, 2144, 2168, 2156, 2093, 2108, 2111, 2093, 810, 810, 810, 810, 810,
                873, 866, 875, 894, 810, 871, 895, 875, 810, 827, 824, 810, 2796, 2724, 2723, 5243, 2735, 2796, 2734,
                2745, 2741, 2796, 822, 807, 804, 1535, 1522, 1218, 6929, 1522, 1456, 1331, 1468, 1522, 1466, 1330, 1468,
                1461, 1522, 1457, 1466, 1459, 1446, 1522, 1441, 1463, 1470, 1470, 1522, 1466, 1469, 7013, 1457, 1522,
                1461, 1467, 1459, 1469, 1522, 1462, 6937, 1457, 1466, 657, 668, 940, 7295, 668, 760, 723, 722, 733, 712,
                729, 668, 735, 724, 733, 712, 668, 728, 723, 722, 733, 712, 729, 658, 668, 744, 724, 733, 722, 727,
                2816, 2829, 2621, 5614, 2829, 2880, 2904, 2892, 2829, 2885, 3021, 2883, 2890, 2829, 2894, 2885, 2892,
                2905, 2829, 2895, 2904, 2900, 2829, 2884, 2889, 2907, 2909, 2844, 2829, 2910, 2882, 2881, 2890, 2844,
                2829, 2884, 2889, 2907, 2909, 2847, 2829, 2910, 2882, 2881, 2890, 2847, 2819, 2819, 2819, 2819, 2829,
                2885, 2882, 5530, 2894, 2829, 2880, 2904, 2892, 2829, 2910, 2882, 2881, 2890, 2844, 2829, 2884, 2889,
                2907, 2909, 2844, 2829, 2910, 2882, 2881, 2890, 2847, 2829, 2884, 2889, 2907, 2909, 2847, 2819, 2819,
                2819, 803, 803, 803, 803, 803, 853, 871, 803, 878, 886, 866, 803, 822, 803, 2014, 1995, 2014, 950, 950,
                950, 950, 950, 1013, 1022, 1015, 994, 950, 1019, 995, 1015, 950, 931, 950, 2582, 2563, 2582, 3042, 2986,
                2989, 5493, 2977, 3042, 2976, 2999, 3003, 3042, 2737, 2724, 2737, 2350, 2363};
        // The list starts empty, so every method that walks it returns early or produces no output
        // until entries are added through replaceItem.
        items = new ItemList();
        // -1 lies outside the range check in nextLabel, which resets the field to 0 the first time
        // it runs.
        currentIndex = -1;
    }
}
