/*
 * Keeps a static list of MenuLabel pages and a table of short values from which fixed text
 * fragments are decoded. The methods walk the list by index to describe, look up, replace, remove,
 * cycle through and export pages. Each text-producing method builds a line by alternating decoded
 * fragments with page fields such as name, category name, counts and limits, then adds it to a
 * result list or hands it to ConfigAccess.saveText. The list and the table are read only through
 * getPages and getTable, which return the field or null depending on a gate value. The static
 * block fills both fields, clears nulls them, and initTable builds them again.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class Config3 {

    /**
     * Holds MenuLabel entries in insertion order. initTable creates it empty, setValue appends or
     * replaces entries, removeMatching deletes one entry, and every other method reads it through
     * getPages.
     */
    private static ItemList pages;
    /**
     * Encoded text source. Each decode call reads the slice chosen by its offset and length
     * arguments and turns it into a String using its key argument, so every fragment a method
     * writes comes from this array.
     */
    private static short[] tableData;
    /**
     * Cursor used by advance. initTable sets it to -1 and clears sets it to 0. advance resets it
     * to 0 whenever Geometry.currentIndex() reports a value outside the list bounds.
     */
    public static int currentIndex;

    /**
     * STATIC: initialisierung.
     */
    static {
        // Runs once, when the class is first loaded. Registration comes first; initTable then
        // fills the fields, so methods called later find a table and an empty page list.
        Static.regClass(5);
        initTable();
    }

    /**
     * Replaces the table and the page list with fresh values and sets the cursor to -1. Calling it
     * again drops every page added since the last call.
     */
    public static void initTable() {
        // The values are only useful through the decodeVia methods, which take slices of this
        // array by offset and length; nothing here is read as plain numbers.
        tableData = new short[] {2230, 2232, 1810, 1883, 1878, 1810, 728, 736, 756, 693, 1344, 1284, 1276, 1201, 1213, 1188,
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
        // A new empty list, so a size check on it sees 0 until setValue adds a page.
        pages = new ItemList();
        // -1 is negative, so advance's range check sets the cursor to 0 before its first step.
        currentIndex = -1;
    }

    /**
     * Beschreibt alle Pages als Textzeilen.
     */
    public static ItemList describeAll() {
        ItemList result = new ItemList();
        int i = 0;
        while (i < Resources.sizeOf(getPages())) {
            MenuLabel p = (MenuLabel) ConfigAccess.itemAt(getPages(), i);
            // The line starts from Resources.nameAt with the loop index i, not from a field of p,
            // so the first part depends on position rather than on the page object.
            StringBuffer line = new StringBuffer(Resources.nameAt(i));
            short[] table = getTable();
            // Offset, length and key are each a constant XORed with a length from lengthOf. When
            // lengthOf returns 0 because its gate is closed, the constant passes through
            // unchanged; for example, 0x1ab623 ^ 0 stays 0x1ab623.
            int key = lengthOf(Guard.describeFirstKey());
            // Appends a decoded fragment and then the category name of p. The buffer is not stored
            // yet; the next statement completes it.
            line = Guard.appendText(Guard.appendText(line, decodeViaGuard(table,
                    0x1ab623 ^ lengthOf(Resources.describeFirstOffset()),
                    0x1abaa1 ^ lengthOf(Geometry.describeFirstLength()), 0x1acebe ^ key)),
                    ConfigAccess.categoryName(Constants.categoryOf(p)));
            // The table is fetched again before every decode instead of being kept, so each
            // fragment sees the current result of getTable, which may be null when its gate is
            // closed.
            table = getTable();
            key = lengthOf(Constants.describeSecondKey());
            // Completes the first line with another fragment and the page name, converts it with
            // Constants.toText, and adds it to result.
            GameState.addItem(result, Constants.toText(Guard.appendText(Guard.appendText(line, decodeViaGuard(table,
                    0x1ac949 ^ lengthOf(ConfigAccess.describeSecondOffset()),
                    0x1abd82 ^ lengthOf(ConfigAccess.describeSecondLength()), 0x1aa0ae ^ key)),
                    GameState.nameOf(p))));
            // The second line is written only for pages whose countOf is positive. It starts from
            // a new StringBuffer, so no text from the first line carries over.
            if (Guard.countOf(p) > 0) {
                table = getTable();
                key = lengthOf(ConfigAccess.describeThirdKey());
                // A fragment followed by sizeOfLabel of p begins the second line.
                line = Geometry.appendChars(new StringBuffer(decodeViaGeometry(table,
                        0x1ab727 ^ lengthOf(ConfigAccess.describeThirdOffset()),
                        0x1ac580 ^ lengthOf(Geometry.describeThirdLength()), 0x1abb5f ^ key)),
                        Resources.sizeOfLabel(p));
                table = getTable();
                key = lengthOf(Constants.describeFourthKey());
                // Adds a fragment and then countOf, the same value that admitted this branch.
                line = Geometry.appendChars(Guard.appendText(line, decodeViaConstants(table,
                        0x1aaf34 ^ lengthOf(Resources.describeFourthOffset()),
                        0x6dd ^ lengthOf(GameState.describeFourthLength()), 0x1ac328 ^ key)),
                        Guard.countOf(p));
                table = getTable();
                key = lengthOf(Guard.describeFifthKey());
                // Ends with a fragment and limitOf, then adds the finished second line to result.
                GameState.addItem(result, Constants.toText(Geometry.appendChars(Guard.appendText(line, decodeViaAccess(table,
                        0xdc73 ^ lengthOf(Geometry.describeFifthOffset()),
                        0x1ab71f ^ lengthOf(Resources.describeFifthLength()), 0x1aaf45 ^ key)),
                        Resources.limitOf(p))));
            }
            // Independent of the countOf check above, so a page can produce both extra lines, one
            // of them, or neither.
            if (ConfigAccess.secondCountOf(p) > 0) {
                table = getTable();
                key = lengthOf(GameState.describeSixthKey());
                // A fragment followed by secondSizeOf begins the third line.
                line = Geometry.appendChars(new StringBuffer(decodeViaState(table,
                        0x1abdf5 ^ lengthOf(GameState.describeSixthOffset()),
                        0x1aaf04 ^ lengthOf(GameState.describeSixthLength()), 0x1aba51 ^ key)),
                        Resources.secondSizeOf(p));
                table = getTable();
                key = lengthOf(Resources.describeSeventhKey());
                // Adds a fragment and secondCountOf, the value tested by this branch.
                line = Geometry.appendChars(Guard.appendText(line, decodeViaGeometry(table,
                        0xdc4a ^ lengthOf(ConfigAccess.describeSeventhOffset()),
                        0x1ac565 ^ lengthOf(Geometry.describeSeventhLength()), 0x1ab3ca ^ key)),
                        ConfigAccess.secondCountOf(p));
                table = getTable();
                key = lengthOf(Geometry.describeEighthKey());
                // Ends with a fragment and secondLimitOf, then adds the third line to result.
                GameState.addItem(result, Constants.toText(Geometry.appendChars(Guard.appendText(line, decodeViaConstants(table,
                        0xdcec ^ lengthOf(Constants.describeEighthOffset()),
                        0x1ab241 ^ lengthOf(Geometry.describeEighthLength()), 0x1ac5ae ^ key)),
                        Geometry.secondLimitOf(p))));
            }
            // The size is re-read on each pass through getPages, so the loop follows the list as
            // it stands at each check.
            i++;
        }
        return result;
    }

    /**
     * Sucht eine MenuLabel anhand des Namens.
     */
    public static MenuLabel findByName(String name) {
        int i = 0;
        // Bound re-evaluated on every pass, as in the other scans of this class.
        while (i < Resources.sizeOf(getPages())) {
            MenuLabel p = (MenuLabel) ConfigAccess.itemAt(getPages(), i);
            if (Resources.equalsName(GameState.nameOf(p), name)) {
                // Returns at the first hit, so pages after it are not examined.
                return p;
            }
            i++;
        }
        return null;
    }

    /**
     * Sucht eine MenuLabel anhand des Kategorie-Typs.
     */
    public static MenuLabel findByType(short type) {
        int i = 0;
        while (i < Resources.sizeOf(getPages())) {
            MenuLabel p = (MenuLabel) ConfigAccess.itemAt(getPages(), i);
            // The category is reduced to its short type before comparing, so two different
            // Category objects with equal type both match.
            if (Resources.typeOf(Constants.categoryOf(p)) == type) {
                return p;
            }
            i++;
        }
        return null;
    }

    /**
     * Zyklischer Durchlauf durch die Pages ab currentIndex.
     * Liefert den Text der naechsten sichtbaren oder aktiven Page, sonst den Standardtext.
     */
    public static String advance() {
        // The empty-list exit also keeps the modulo at the cursor step from dividing by zero.
        if (Resources.sizeOf(getPages()) == 0) {
            return Constants.defaultText();
        }
        // Catches -1 from initTable, and a cursor left past the end after pages were removed; both
        // restart at 0.
        if (Geometry.currentIndex() >= Resources.sizeOf(getPages()) || Geometry.currentIndex() < 0) {
            currentIndex = 0;
        }
        // Records where the cycle began, after any reset. The do-while loop ends when the cursor
        // reaches this value again.
        int start = Geometry.currentIndex();
        do {
            ItemList list = getPages();
            // Wraps with modulo; with 3 pages and the cursor at 2, (2 + 1) % 3 gives 0.
            currentIndex = (Geometry.currentIndex() + 1) % Resources.sizeOf(getPages());
            MenuLabel p = (MenuLabel) ConfigAccess.itemAt(list, currentIndex);
            boolean isIn = Guard.isVisible(p);
            boolean active = Resources.isEnabled(p);
            // Visible and enabled: the text holds a prefix, the page name, secondSizeOf,
            // secondCountOf, sizeOfLabel and countOf, joined by seven decoded fragments. The
            // method returns right away, and the cursor stays on this page for the next call.
            if (isIn && active) {
                short[] table = getTable();
                int key = lengthOf(Constants.cycleFirstKey());
                // The prefix comes from Guard.prefixOf with GameState.prefixKey(), not from the
                // page; all three branches start the same way.
                StringBuffer buf = Guard.appendText(new StringBuffer(decodeViaGeometry(table,
                        0xdc14 ^ lengthOf(Geometry.cycleFirstOffset()),
                        0x1aa7b8 ^ lengthOf(Guard.cycleFirstLength()), 0x1ac283 ^ key)),
                        Guard.prefixOf(GameState.prefixKey()));
                table = getTable();
                key = lengthOf(Constants.cycleSecondKey());
                buf = Guard.appendText(Guard.appendText(buf, decodeViaGuard(table,
                        0x1ab6c1 ^ lengthOf(GameState.cycleSecondOffset()),
                        0xdc03 ^ lengthOf(Guard.cycleSecondLength()), 0x1ac3a3 ^ key)),
                        GameState.nameOf(p));
                table = getTable();
                key = lengthOf(Guard.cycleThirdKey());
                buf = Geometry.appendChars(Guard.appendText(buf, decodeViaGuard(table,
                        0x1ac63d ^ lengthOf(ConfigAccess.cycleThirdOffset()),
                        0x1ab2c4 ^ lengthOf(Geometry.cycleThirdLength()), 0x1ac839 ^ key)),
                        Resources.secondSizeOf(p));
                table = getTable();
                key = lengthOf(Resources.cycleFourthKey());
                buf = Geometry.appendChars(Guard.appendText(buf, decodeViaResources(table,
                        0x1aaae0 ^ lengthOf(Resources.cycleFourthOffset()),
                        0x1ab2a0 ^ lengthOf(GameState.cycleFourthLength()), 0x1ab2df ^ key)),
                        ConfigAccess.secondCountOf(p));
                table = getTable();
                key = lengthOf(Geometry.cycleFifthKey());
                buf = Geometry.appendChars(Guard.appendText(buf, decodeViaGuard(table,
                        0x1abe22 ^ lengthOf(ConfigAccess.cycleFifthOffset()),
                        0x1aabcb ^ lengthOf(Guard.cycleFifthLength()), 0xd7fb ^ key)),
                        Resources.sizeOfLabel(p));
                table = getTable();
                key = lengthOf(GameState.cycleSixthKey());
                buf = Geometry.appendChars(Guard.appendText(buf, decodeViaState(table,
                        0x1ab2ea ^ lengthOf(Geometry.cycleThirdLength()),
                        0x1aa819 ^ lengthOf(Constants.cycleSixthLength()), 0x1ab207 ^ key)),
                        Guard.countOf(p));
                table = getTable();
                key = lengthOf(Guard.cycleSeventhKey());
                // The last fragment closes the text, and the buffer is turned into a String to
                // return.
                return Constants.toText(Guard.appendText(buf, decodeViaAccess(table,
                        0xdcf1 ^ lengthOf(Constants.cycleSeventhOffset()),
                        0xdcac ^ lengthOf(GameState.cycleSeventhLength()), 0x1ac6b9 ^ key)));
            }
            // Visible but not enabled: prefix, name, secondSizeOf and secondCountOf only; the
            // sizeOfLabel and countOf parts of the previous branch are left out.
            if (isIn) {
                short[] table = getTable();
                int key = lengthOf(Resources.cycleVisibleFirstKey());
                StringBuffer buf = Guard.appendText(new StringBuffer(decodeViaConstants(table,
                        0x1ac186 ^ lengthOf(Guard.cycleThirdKey()),
                        0x1ac969 ^ lengthOf(Guard.cycleVisibleFirstLength()), 0x1abc4e ^ key)),
                        Guard.prefixOf(GameState.prefixKey()));
                table = getTable();
                key = lengthOf(Guard.cycleVisibleSecondKey());
                buf = Guard.appendText(Guard.appendText(buf, decodeViaGuard(table,
                        0x1ab22b ^ lengthOf(Guard.cycleVisibleSecondOffset()),
                        0x1ac9a2 ^ lengthOf(Guard.cycleVisibleSecondLength()), 0x1ac1bb ^ key)),
                        GameState.nameOf(p));
                table = getTable();
                key = lengthOf(Guard.cycleVisibleThirdKey());
                buf = Geometry.appendChars(Guard.appendText(buf, decodeViaState(table,
                        0x1aae84 ^ lengthOf(Guard.cycleVisibleThirdOffset()),
                        0x1ac241 ^ lengthOf(GameState.cycleVisibleThirdLength()), 0x1ac657 ^ key)),
                        Resources.secondSizeOf(p));
                table = getTable();
                key = lengthOf(Resources.cycleVisibleFourthKey());
                buf = Geometry.appendChars(Guard.appendText(buf, decodeViaState(table,
                        0x1ac122 ^ lengthOf(Constants.cycleVisibleFourthOffset()),
                        0x1ab6bf ^ lengthOf(ConfigAccess.cycleVisibleFourthLength()), 0x1aa0ea ^ key)),
                        ConfigAccess.secondCountOf(p));
                table = getTable();
                key = lengthOf(GameState.cycleVisibleFifthKey());
                return Constants.toText(Guard.appendText(buf, decodeViaAccess(table,
                        0x1aa6b5 ^ lengthOf(Constants.cycleVisibleFifthOffset()),
                        0x1ab66c ^ lengthOf(Resources.cycleVisibleFifthLength()), 0x1ab881 ^ key)));
            }
            // Enabled but not visible: prefix, name, sizeOfLabel and countOf, without the second
            // size and count. A page that is neither visible nor enabled falls through all three
            // branches, and the loop moves on.
            if (active) {
                short[] table = getTable();
                int key = lengthOf(GameState.cycleEnabledFirstKey());
                StringBuffer buf = Guard.appendText(new StringBuffer(decodeViaState(table,
                        0x1aabea ^ lengthOf(Constants.cycleEnabledFirstOffset()),
                        0x1aabd9 ^ lengthOf(Resources.cycleEnabledFirstLength()), 0xd92d ^ key)),
                        Guard.prefixOf(GameState.prefixKey()));
                table = getTable();
                key = lengthOf(Resources.cycleEnabledSecondKey());
                buf = Guard.appendText(Guard.appendText(buf, decodeViaConstants(table,
                        0x1ac59f ^ lengthOf(GameState.cycleEnabledSecondOffset()),
                        0x1ab6d9 ^ lengthOf(GameState.cycleSecondOffset()), 0x1aa83d ^ key)),
                        GameState.nameOf(p));
                table = getTable();
                key = lengthOf(Guard.cycleEnabledThirdKey());
                buf = Geometry.appendChars(Guard.appendText(buf, decodeViaState(table,
                        0x1ac1b8 ^ lengthOf(Constants.cycleEnabledThirdOffset()),
                        0x1aba26 ^ lengthOf(Constants.cycleEnabledThirdLength()), 0x1aaa40 ^ key)),
                        Resources.sizeOfLabel(p));
                table = getTable();
                key = lengthOf(ConfigAccess.cycleEnabledFourthKey());
                buf = Geometry.appendChars(Guard.appendText(buf, decodeViaGuard(table,
                        0x1abe20 ^ lengthOf(Constants.cycleEnabledFourthOffset()),
                        0xdcc2 ^ lengthOf(Constants.cycleSeventhOffset()), 0x1aa9c5 ^ key)),
                        Guard.countOf(p));
                table = getTable();
                key = lengthOf(ConfigAccess.cycleEnabledFifthKey());
                return Constants.toText(Guard.appendText(buf, decodeViaConstants(table,
                        0x1ab993 ^ lengthOf(Geometry.cycleEnabledFifthOffset()),
                        0x1aae90 ^ lengthOf(Geometry.cycleEnabledFifthLength()), 0x1ac26d ^ key)));
            }
        } while (start != Geometry.currentIndex());
        // Reached only when a full cycle found no visible or enabled page; the cursor is then back
        // at its starting value.
        return Constants.defaultText();
    }

    /**
     * Entfernt die erste MenuLabel des angegebenen Kategorie-Typs.
     */
    public static void removeMatching(Category cat) {
        int i = 0;
        while (i < Resources.sizeOf(getPages())) {
            MenuLabel p = (MenuLabel) ConfigAccess.itemAt(getPages(), i);
            if (Resources.typeOf(Constants.categoryOf(p)) == Resources.typeOf(cat)) {
                // Stopping right after the removal matters, because the removal shifts later pages
                // down one index and continuing with i++ would skip the page that moved into slot
                // i.
                ConfigAccess.removeAt(getPages(), i);
                break;
            }
            i++;
        }
    }

    /**
     * Ersetzt eine MenuLabel des gleichen Typs mit neuem Namen.
     * Wenn kein Typ-Treffer: haengt neue MenuLabel an.
     */
    public static void setValue(Category cat, String newName) {
        MenuLabel p = Guard.findLabel(cat, newName);
        if (p == null) {
            return;
        }
        int i = 0;
        while (i < Resources.sizeOf(getPages())) {
            MenuLabel existing = (MenuLabel) ConfigAccess.itemAt(getPages(), i);
            if (Resources.typeOf(Constants.categoryOf(existing)) == Resources.typeOf(cat)) {
                // Arguments are list, item, index in that order; the old page at i is replaced, so
                // the list size does not change.
                Constants.setAt(getPages(), p, i);
                return;
            }
            i++;
        }
        // Only reached when the scan found no page of this type, so one call adds at most one
        // page.
        GameState.addItem(getPages(), p);
    }

    /**
     * Schreibt fuer jede bekannte sichtbare oder aktive Page eine Statuszeile an das Ziel.
     */
    public static void updateAll(String target) {
        int i = 0;
        while (i < Resources.sizeOf(getPages())) {
            MenuLabel p = (MenuLabel) ConfigAccess.itemAt(getPages(), i);
            // Pages whose type has no name are skipped entirely, before visibility and enablement
            // are checked.
            if (Resources.nameOrNull(Resources.typeOf(Constants.categoryOf(p))) != null) {
                boolean isIn = Guard.isVisible(p);
                boolean active = Resources.isEnabled(p);
                // Both flags set: name, category name, secondSizeOf, secondCountOf, sizeOfLabel,
                // countOf and stateValueOf, separated by decoded fragments, written as one line.
                if (isIn && active) {
                    short[] table = getTable();
                    int key = lengthOf(Constants.updateFirstKey());
                    StringBuffer buf = Guard.appendText(new StringBuffer(decodeViaGeometry(table,
                            0x1aaef2 ^ lengthOf(Resources.updateFirstOffset()),
                            0xdc3a ^ lengthOf(ConfigAccess.updateFirstLength()), 0xd4e0 ^ key)),
                            GameState.nameOf(p));
                    table = getTable();
                    key = lengthOf(Constants.updateSecondKey());
                    buf = Guard.appendText(Guard.appendText(buf, decodeViaAccess(table,
                            0x1ab23c ^ lengthOf(Resources.updateSecondOffset()),
                            0x1ac588 ^ lengthOf(Constants.updateSecondLength()), 0x1ab6e4 ^ key)),
                            ConfigAccess.categoryName(Constants.categoryOf(p)));
                    table = getTable();
                    key = lengthOf(Resources.updateThirdKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaGeometry(table,
                            0x1aa799 ^ lengthOf(Constants.updateThirdOffset()),
                            0x1ac580 ^ lengthOf(Resources.updateThirdLength()), 0x1ac5bc ^ key)),
                            Resources.secondSizeOf(p));
                    table = getTable();
                    key = lengthOf(Guard.updateFourthKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaAccess(table,
                            0xdc3f ^ lengthOf(Constants.updateFourthOffset()),
                            0x1ab700 ^ lengthOf(GameState.updateFourthLength()), 0x1ab1bd ^ key)),
                            ConfigAccess.secondCountOf(p));
                    table = getTable();
                    // The key here comes from Resources.cycleVisibleFirstKey and the offset from
                    // Constants.updateFirstKey. These lengths still feed the XOR the same way as
                    // elsewhere; only the source of each length differs.
                    key = lengthOf(Resources.cycleVisibleFirstKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaState(table,
                            0xdc20 ^ lengthOf(Constants.updateFirstKey()),
                            0x1ab68e ^ lengthOf(Guard.updateFifthLength()), 0x1ab4ba ^ key)),
                            Resources.sizeOfLabel(p));
                    table = getTable();
                    key = lengthOf(Constants.updateSixthKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaConstants(table,
                            0x1aabb5 ^ lengthOf(GameState.updateSixthOffset()),
                            0x1ac981 ^ lengthOf(Constants.updateSixthLength()), 0x1aa920 ^ key)),
                            Guard.countOf(p));
                    table = getTable();
                    key = lengthOf(Guard.updateSeventhKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaState(table,
                            0xdc52 ^ lengthOf(Guard.updateSeventhOffset()),
                            0x1ac90d ^ lengthOf(ConfigAccess.updateSeventhLength()), 0x1aadc1 ^ key)),
                            Constants.stateValueOf(p));
                    table = getTable();
                    key = lengthOf(Constants.updateEighthKey());
                    // One call writes the whole line for this page, after the closing fragment.
                    ConfigAccess.saveText(target, Constants.toText(Guard.appendText(buf, decodeViaResources(table,
                            0x1ac6b2 ^ lengthOf(ConfigAccess.updateEighthOffset()),
                            0x1aab26 ^ lengthOf(Constants.updateEighthLength()), 0x1ab5ae ^ key))));
                } else if (isIn) {
                    // Visible only: name, category name, secondSizeOf, secondCountOf and
                    // stateValueOf; sizeOfLabel and countOf are not written.
                    short[] table = getTable();
                    int key = lengthOf(Geometry.updateVisibleFirstKey());
                    StringBuffer buf = Guard.appendText(new StringBuffer(decodeViaResources(table,
                            0x1aabc6 ^ lengthOf(ConfigAccess.updateVisibleFirstOffset()),
                            0x1aab65 ^ lengthOf(Geometry.updateVisibleFirstLength()), 0x1ab394 ^ key)),
                            GameState.nameOf(p));
                    table = getTable();
                    key = lengthOf(Resources.updateVisibleSecondKey());
                    buf = Guard.appendText(Guard.appendText(buf, decodeViaResources(table,
                            0x1aaa57 ^ lengthOf(Geometry.updateVisibleSecondOffset()),
                            0x1ac1c8 ^ lengthOf(ConfigAccess.updateVisibleSecondLength()), 0xd842 ^ key)),
                            ConfigAccess.categoryName(Constants.categoryOf(p)));
                    table = getTable();
                    key = lengthOf(ConfigAccess.updateVisibleThirdKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaConstants(table,
                            0x1abd05 ^ lengthOf(ConfigAccess.updateVisibleThirdOffset()),
                            0x1ac182 ^ lengthOf(Resources.updateVisibleThirdLength()), 0x1acefa ^ key)),
                            Resources.secondSizeOf(p));
                    table = getTable();
                    key = lengthOf(ConfigAccess.updateVisibleFourthKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaGeometry(table,
                            0x1ac86b ^ lengthOf(ConfigAccess.updateVisibleFourthOffset()),
                            0x1ab343 ^ lengthOf(Guard.updateVisibleFourthLength()), 0x1ab096 ^ key)),
                            ConfigAccess.secondCountOf(p));
                    table = getTable();
                    key = lengthOf(Guard.updateVisibleFifthKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaAccess(table,
                            0x1abe08 ^ lengthOf(Geometry.updateVisibleFifthOffset()),
                            0x1ab70b ^ lengthOf(GameState.updateFourthLength()), 0x1abd33 ^ key)),
                            Constants.stateValueOf(p));
                    table = getTable();
                    key = lengthOf(Constants.updateVisibleSixthKey());
                    ConfigAccess.saveText(target, Constants.toText(Guard.appendText(buf, decodeViaGeometry(table,
                            0x1abd5b ^ lengthOf(GameState.updateVisibleSixthOffset()),
                            0x1ab609 ^ lengthOf(Guard.updateVisibleSixthLength()), 0x1aa80c ^ key))));
                } else if (active) {
                    // Enabled only: name, category name, sizeOfLabel and countOf, followed by a
                    // computed remaining amount instead of stateValueOf.
                    short[] table = getTable();
                    int key = lengthOf(Resources.updateEnabledFirstKey());
                    StringBuffer buf = Guard.appendText(new StringBuffer(decodeViaGuard(table,
                            0x1aabf2 ^ lengthOf(Constants.updateEnabledFirstOffset()),
                            0x1aab44 ^ lengthOf(Resources.updateEnabledFirstLength()), 0x1ac414 ^ key)),
                            GameState.nameOf(p));
                    table = getTable();
                    key = lengthOf(ConfigAccess.updateEnabledSecondKey());
                    buf = Guard.appendText(Guard.appendText(buf, decodeViaState(table,
                            0x1aba24 ^ lengthOf(GameState.updateEnabledSecondOffset()),
                            0x1abd86 ^ lengthOf(GameState.updateEnabledSecondLength()), 0xd958 ^ key)),
                            ConfigAccess.categoryName(Constants.categoryOf(p)));
                    table = getTable();
                    key = lengthOf(Resources.updateEnabledThirdKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaAccess(table,
                            0x1abd71 ^ lengthOf(Geometry.updateEnabledThirdOffset()),
                            0x1ac52b ^ lengthOf(Resources.updateEnabledThirdLength()), 0x1aac68 ^ key)),
                            Resources.sizeOfLabel(p));
                    table = getTable();
                    key = lengthOf(ConfigAccess.updateEnabledFourthKey());
                    buf = Geometry.appendChars(Guard.appendText(buf, decodeViaState(table,
                            0x1aaf5d ^ lengthOf(GameState.updateEnabledFourthOffset()),
                            0x1ab604 ^ lengthOf(Geometry.updateEnabledFourthLength()), 0x1abeac ^ key)),
                            Guard.countOf(p));
                    table = getTable();
                    key = lengthOf(GameState.updateEnabledFifthKey());
                    buf = Guard.appendText(buf, decodeViaGeometry(table,
                            0x1abaa4 ^ lengthOf(Geometry.updateEnabledFifthOffset()),
                            0x1ac529 ^ lengthOf(Geometry.updateEnabledFifthLength()), 0x1ab826 ^ key));
                    // Rest bis zum Limit, sofern die Grundgrenze des Typs darunter liegt
                    int remaining;
                    // Remaining is the limit minus the base limit of the page type, but only when
                    // countOf is positive and the base is strictly below the limit. With count 2,
                    // base 5 and limit 8 it is 3. With count 0, or a base of 8 or more against
                    // limit 8, it is 0, so the value is never negative.
                    if (Guard.countOf(p) > 0
                            && ConfigAccess.baseLimitOf(Resources.typeOf(Constants.categoryOf(p))) < Resources.limitOf(p)) {
                        remaining = Resources.limitOf(p)
                                - ConfigAccess.baseLimitOf(Resources.typeOf(Constants.categoryOf(p)));
                    } else {
                        remaining = 0;
                    }
                    // Unlike the other two branches, this line ends with the number and no closing
                    // fragment.
                    ConfigAccess.saveText(target, Constants.toText(Geometry.appendChars(buf, remaining)));
                }
            }
            i++;
        }
    }

    /**
     * Prueft, ob mindestens eine MenuLabel aktiv ist.
     */
    public static boolean anyActive() {
        int i = 0;
        while (i < Resources.sizeOf(getPages())) {
            MenuLabel p = (MenuLabel) ConfigAccess.itemAt(getPages(), i);
            if (Resources.isEnabled(p)) {
                return true;
            }
            i++;
        }
        return false;
    }

    /**
     * Schreibt die sichtbaren Pages an das Ziel.
     * Eine Page und mehrere Pages erzeugen unterschiedliche Zeilen; die letzte Zeile wird immer geschrieben.
     */
    public static void exportTo(String target) {
        // Sichtbare Pages sammeln
        ItemList outList = new ItemList();
        // The scan copies visible pages into outList, keeping their list order, so the act and pas
        // pages picked later are the first two visible pages, not the first two pages overall.
        int i = 0;
        while (i < Resources.sizeOf(getPages())) {
            MenuLabel p = (MenuLabel) ConfigAccess.itemAt(getPages(), i);
            if (Guard.isVisible(p)) {
                GameState.addItem(outList, p);
            }
            i++;
        }
        // With no visible pages, both branches are skipped, but the extra and tail lines below are
        // still written.
        if (Resources.sizeOf(outList) > 0) {
            if (Resources.sizeOf(outList) == 1) {
                MenuLabel p0 = (MenuLabel) GameState.itemAt0(outList);
                short[] table = getTable();
                int key = lengthOf(Geometry.exportSingleFirstKey());
                // The first line is a decoded fragment alone, with no page data.
                ConfigAccess.saveText(target, decodeViaConstants(table,
                        0x1ac177 ^ lengthOf(Resources.exportSingleFirstOffset()),
                        0x1aaf49 ^ lengthOf(Guard.exportSingleFirstLength()), 0x1acce1 ^ key));
                table = getTable();
                key = lengthOf(Resources.exportSingleSecondKey());
                // The second line is a fragment followed by the category name of the single page.
                ConfigAccess.saveText(target, Constants.toText(Guard.appendText(new StringBuffer(decodeViaConstants(table,
                        0x1aaa78 ^ lengthOf(Constants.exportSingleSecondOffset()),
                        0x1ac963 ^ lengthOf(Resources.exportSingleSecondLength()), 0x1ab245 ^ key)),
                        ConfigAccess.categoryName(Constants.categoryOf(p0)))));
                table = getTable();
                key = lengthOf(Guard.exportSingleThirdKey());
                // The third line joins fragments with the page name, which is appended twice, at
                // this step and the next.
                StringBuffer ep0 = Guard.appendText(new StringBuffer(decodeViaState(table,
                        0x1abcd1 ^ lengthOf(GameState.exportSingleThirdOffset()),
                        0x1aaace ^ lengthOf(GameState.exportSingleThirdLength()), 0x1ac241 ^ key)),
                        GameState.nameOf(p0));
                table = getTable();
                key = lengthOf(ConfigAccess.exportSingleFourthKey());
                ep0 = Guard.appendText(Guard.appendText(ep0, decodeViaConstants(table,
                        0x1ab36d ^ lengthOf(Guard.exportSingleFourthOffset()),
                        0x1abe08 ^ lengthOf(Guard.exportSingleFourthLength()), 0x1ac21c ^ key)),
                        GameState.nameOf(p0));
                table = getTable();
                key = lengthOf(Constants.exportSingleFifthKey());
                // Closes and writes the third line. Its length argument takes its value from
                // Constants.cycleVisibleFourthOffset, while the XOR rule stays the same.
                ConfigAccess.saveText(target, Constants.toText(Guard.appendText(ep0, decodeViaResources(table,
                        0x1ac8e9 ^ lengthOf(Constants.exportSingleFifthOffset()),
                        0x1aa7fb ^ lengthOf(Constants.cycleVisibleFourthOffset()), 0xd8e9 ^ key))));
            } else {
                // Die ersten beiden Pages werden gegenuebergestellt
                MenuLabel act = (MenuLabel) ConfigAccess.itemAt(outList, 0);
                // Index 1 is always present here because this branch runs only when outList holds
                // more than one page.
                MenuLabel pas = (MenuLabel) ConfigAccess.itemAt(outList, 1);
                short[] table = getTable();
                int key = lengthOf(Guard.exportPairFirstKey());
                // Opens the pair with a fragment-only line.
                ConfigAccess.saveText(target, decodeViaGuard(table,
                        0x1ac4b3 ^ lengthOf(Constants.exportPairFirstOffset()),
                        0x1ac237 ^ lengthOf(Geometry.exportPairFirstLength()), 0x1ace02 ^ key));
                table = getTable();
                key = lengthOf(Guard.exportPairSecondKey());
                // The second line sets the category name of the first visible page against that of
                // the second, with a fragment between them.
                StringBuffer buf = Guard.appendText(new StringBuffer(decodeViaAccess(table,
                        0x1ab7c0 ^ lengthOf(Guard.updateVisibleSixthLength()),
                        0x1aaaed ^ lengthOf(Resources.exportPairSecondLength()), 0xdfe2 ^ key)),
                        ConfigAccess.categoryName(Constants.categoryOf(act)));
                table = getTable();
                key = lengthOf(ConfigAccess.exportPairThirdKey());
                ConfigAccess.saveText(target, Constants.toText(Guard.appendText(Guard.appendText(buf, decodeViaGeometry(table,
                        0x1abbd3 ^ lengthOf(Constants.exportPairThirdOffset()),
                        0x1abae7 ^ lengthOf(ConfigAccess.exportPairThirdLength()), 0x1aa0a2 ^ key)),
                        ConfigAccess.categoryName(Constants.categoryOf(pas)))));
                table = getTable();
                key = lengthOf(ConfigAccess.exportPairFourthKey());
                // The third line starts fresh with the name of the first page.
                buf = Guard.appendText(new StringBuffer(decodeViaAccess(table,
                        0x1abf5b ^ lengthOf(GameState.exportPairFourthOffset()),
                        0x1ac9f3 ^ lengthOf(Guard.exportPairFourthLength()), 0x1ab0cc ^ key)),
                        GameState.nameOf(act));
                table = getTable();
                key = lengthOf(Guard.exportPairFifthKey());
                // The names then alternate first, second, first, second, each after its own
                // fragment, before the final fragment closes the line.
                buf = Guard.appendText(Guard.appendText(buf, decodeViaAccess(table,
                        0x1aa6f3 ^ lengthOf(Constants.exportPairFifthOffset()),
                        0x1ac90a ^ lengthOf(Geometry.exportPairFifthLength()), 0x1acb90 ^ key)),
                        GameState.nameOf(pas));
                table = getTable();
                key = lengthOf(GameState.exportPairSixthKey());
                buf = Guard.appendText(Guard.appendText(buf, decodeViaConstants(table,
                        0x1ac036 ^ lengthOf(ConfigAccess.exportPairSixthOffset()),
                        0x1aaf14 ^ lengthOf(GameState.exportPairSixthLength()), 0x1ab97c ^ key)),
                        GameState.nameOf(act));
                table = getTable();
                key = lengthOf(GameState.exportPairSeventhKey());
                buf = Guard.appendText(Guard.appendText(buf, decodeViaAccess(table,
                        0xdd47 ^ lengthOf(Resources.exportPairSeventhOffset()),
                        0x1ac90d ^ lengthOf(Resources.exportPairSeventhLength()), 0x1abcd2 ^ key)),
                        GameState.nameOf(pas));
                table = getTable();
                key = lengthOf(GameState.exportPairEighthKey());
                // Writes the third pair line; after this, the method continues with the optional
                // and tail lines.
                ConfigAccess.saveText(target, Constants.toText(Guard.appendText(buf, decodeViaAccess(table,
                        0x1aaadc ^ lengthOf(Resources.exportPairEighthOffset()),
                        0x1aabc2 ^ lengthOf(ConfigAccess.exportPairEighthLength()), 0x1aa24f ^ key))));
            }
        }
        // The extra line depends only on this flag, not on how many pages were visible.
        if (Constants.extraLineEnabled()) {
            short[] table = getTable();
            int key = lengthOf(GameState.describeSixthLength());
            // Key and offset here come from lengths of values also used by describeAll and
            // updateAll, with the same XOR rule.
            ConfigAccess.saveText(target, decodeViaResources(table,
                    0xdd92 ^ lengthOf(Constants.updateFirstKey()),
                    0x1ac1e3 ^ lengthOf(Geometry.exportFlagLength()), 0x1aaad2 ^ key));
        }
        // The tail line is written on every call, even when nothing else was.
        short[] table = getTable();
        int key = lengthOf(ConfigAccess.exportTailKey());
        ConfigAccess.saveText(target, decodeViaGeometry(table,
                0x1ac997 ^ lengthOf(Constants.exportTailOffset()),
                0x6ff ^ lengthOf(Guard.exportTailLength()), 0x1ac35b ^ key));
    }

    // Textentschluesselung aus der Tabelle; liefert null, wenn die jeweilige Pruefung fehlschlaegt.
    public static String decodeViaAccess(Object table, int offset, int length, int key) {
        String s;
        if (Guard.accessGate() >= 0) {
            s = ConfigAccess.decodeShorts((short[]) table, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Same pattern with Geometry.decodeGate() and Guard.decodeRange; a gate value of 0 still lets
     * decoding run.
     */
    public static String decodeViaGuard(Object table, int offset, int length, int key) {
        String s;
        if (Geometry.decodeGate() >= 0) {
            s = Guard.decodeRange((short[]) table, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Uses the same gate as decodeViaGuard but requires it to be strictly positive, so a gate of 0
     * gives null here while decodeViaGuard still decodes.
     */
    public static String decodeViaState(Object table, int offset, int length, int key) {
        String s;
        if (Geometry.decodeGate() > 0) {
            s = GameState.decodeSlice((short[]) table, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Decodes through Resources.decodeChunk when Resources.resourceGate() is zero or more,
     * otherwise returns null.
     */
    public static String decodeViaResources(Object table, int offset, int length, int key) {
        String s;
        if (Resources.resourceGate() >= 0) {
            s = Resources.decodeChunk((short[]) table, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns 0 instead of a length when Geometry.decodeGate() is negative. Each caller XORs the
     * result into a constant, so a 0 leaves that constant as the offset, length or key.
     */
    public static int lengthOf(Object k) {
        return Geometry.decodeGate() >= 0 ? ConfigAccess.lengthOf(k) : 0;
    }

    /**
     * Gated by GameState.stateGate() at zero or more. getPages needs the same gate strictly
     * positive, so at 0 text still decodes while the page list reads as null.
     */
    public static String decodeViaGeometry(Object table, int offset, int length, int key) {
        String s;
        if (GameState.stateGate() >= 0) {
            s = Geometry.decodeSegment((short[]) table, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Requires Guard.accessGate() strictly above zero. decodeViaAccess accepts 0 on the same gate,
     * so the two can differ when it is exactly 0.
     */
    public static String decodeViaConstants(Object table, int offset, int length, int key) {
        String s;
        if (Guard.accessGate() > 0) {
            s = Constants.decodeBlock((short[]) table, offset, length, key);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the table only when ConfigAccess.tableGate() is strictly positive. Otherwise every
     * decoder receives null as its table.
     */
    public static short[] getTable() {
        return ConfigAccess.tableGate() > 0 ? tableData : null;
    }

    /**
     * Returns the page list only when GameState.stateGate() is strictly positive, else null. Every
     * scan in this class sizes and indexes the list through this method.
     */
    public static ItemList getPages() {
        return GameState.stateGate() > 0 ? pages : null;
    }

    /**
     * Setzt alle Felder auf Standard zurueck.
     */
    public static void clears() {
        currentIndex = 0;
        pages = null;
        tableData = null;
    }
}
