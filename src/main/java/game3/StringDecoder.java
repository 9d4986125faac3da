/*
 * Rebuilds a text field from a delimited input string: decodeEntry splits the argument into
 * entries, splits each entry into fields, and picks one of several line layouts from the numeric
 * type in the second field. Each layout is assembled from text pieces produced by the static slice
 * helpers, which read the shared short table and return null unless a guard value from another
 * class passes its sign test. The start, count and key of each piece are computed at call time by
 * XOR-ing a constant with a value from keyOf. The table is filled by cinitclone from the static
 * initializer and released by clears, after which shortTable yields null until cinitclone runs
 * again.
 */
package game3;

import app.main3.GameState;
import app.main3.Geometry;
import app.main3.Resources;

public final class StringDecoder {

    /**
     * Shared by every instance and read only through shortTable; cinitclone assigns a fresh array
     * and clears drops it.
     */
    private static short[] shortData;

    public int pageCount;

    public int offset;
    /**
     * All text fields start as Constants.emptyText(), the same value decodeEntry uses both to
     * reset result and to detect blank entries.
     */
    public String prefix = Constants.emptyText();

    public String suffix = Constants.emptyText();
    public int sectionIndex;
    public String separator = Constants.emptyText();
    public int decodeMode;
    /**
     * Holds the output of decodeEntry, which empties it at the start of each call and then grows
     * it by one line per accepted entry.
     */
    public String result = Constants.emptyText();
    public int lineCount;
    public String label = Constants.emptyText();
    public int flagF;
    public int flagG;
    public int flagH;
    public int flagI;
    public int flagJ;

    public Item3[] segments;

    public StringDecoder()
    {
        // The ItemList is built only for whatever its own constructor does; no field keeps a
        // reference to it.
        new ItemList();

    }

    // The slice helpers decode a string from an encoded table; null when the guard check fails.
    public static String sliceOne(Object objData, int start, int count, int key)
    {
        String result = null;
        // Each helper tests a different class and a different sign rule: this one passes on zero
        // or more, sliceTwo on zero or less, sliceSix only below zero, and sliceFive only above
        // zero. If Constants.checkValue() returned 0, sliceTwo would decode while sliceSix would
        // return null.
        if (GameState.checkValue() >= 0) {
            // The cast requires objData to be a short[]; any other type throws ClassCastException,
            // which decodeEntry catches around every call site that uses a per-entry piece.
            result = Geometry.decode((short[]) objData, start, count, key);
        }
        return result;
    }

    public static String sliceTwo(Object objData, int start, int count, int key)
    {
        String result = null;
        if (Constants.checkValue() <= 0) {
            result = ListUtil.decode((short[]) objData, start, count, key);
        }
        return result;
    }

    public static String sliceThree(Object objData, int start, int count, int key)
    {
        String result = null;
        if (Geometry.checkValue() >= 0) {
            result = GameState.decode((short[]) objData, start, count, key);
        }
        return result;
    }

    public static String sliceFour(Object objData, int start, int count, int key)
    {
        String result = null;
        if (Resources.checkValue() >= 0) {
            result = Guard.decode((short[]) objData, start, count, key);
        }
        return result;
    }

    // Derives an int key from the given object.
    public static int keyOf(Object objObj)
    {
        // When GameState.checkValue() is not positive this stays 0, so every XOR in decodeEntry
        // keeps its constant unchanged, for example 0x1aab06 ^ 0 = 0x1aab06.
        int result = 0;
        if (GameState.checkValue() > 0) {
            result = ListUtil.hashOf(objObj);
        }
        return result;
    }

    public static String sliceFive(Object objData, int start, int count, int key)
    {
        String result = null;
        if (Guard.checkValue() > 0) {
            result = Constants.decode((short[]) objData, start, count, key);
        }
        return result;
    }

    public static short[] shortTable()
    {
        // Returns the shared array itself rather than a copy, so a caller that writes into it
        // changes every later decode.
        short[] result = null;
        if (ListUtil.checkValue() > 0) {
            result = shortData;
        }
        return result;
    }

    public static String sliceSix(Object objData, int start, int count, int key)
    {
        String result = null;
        if (Constants.checkValue() < 0) {
            result = Resources.decode((short[]) objData, start, count, key);
        }
        return result;
    }



    // Splits the text into entries and rebuilds result with one formatted line per entry.
    public final void decodeEntry(String arg)
    {
        // Each piece is fetched from a fresh shortTable() call, so a clears() between entries
        // changes what later pieces are decoded from.
        short[] st = shortTable();
        int items = keyOf(GameState.separatorKey());
        // The entry separator is not a literal; it is decoded from the table, so changing the
        // table contents or any of the three key values changes how the input is split.
        String[] split = GameState.split(arg, sliceThree(st,
                0x1aab06 ^ keyOf(ListUtil.separatorStart()),
                0x1aab40 ^ keyOf(GameState.separatorCount()),
                0x1ac07d ^ items));
        // Reset before the loop, so each call replaces earlier output instead of appending to it.
        result = Constants.emptyText();
        int i = 0;
        // The index advances at the bottom of the loop, except for the field-split failure path,
        // which advances it itself before continuing.
        while (true) {
            String app;
            boolean eq;
            try {
                if (i >= split.length) {
                    // This is the normal exit once every entry has been seen.
                    return;
                }
                app = Constants.trim(split[i]);
                // Entries that are empty after trimming produce no line; input ending in a
                // separator yields such an empty last entry.
                eq = Resources.sameText(app, Constants.emptyText());
            } catch (Exception ex) {
                // A failure while reading or trimming an entry ends the whole call, leaving result
                // with only the lines built so far.
                return;
            }
            if (!eq) {
                String[] token;
                try {
                    short[] st2 = shortTable();
                    int i2 = keyOf(Guard.fieldSeparatorKey());
                    // Fields inside an entry are split on a second decoded separator, fetched
                    // through sliceFive and so subject to its guard.
                    token = GameState.split(app, sliceFive(st2,
                            0x1ac56b ^ keyOf(GameState.fieldSeparatorStart()),
                            0x1ab2e0 ^ keyOf(ListUtil.fieldSeparatorCount()),
                            0x1aceaa ^ i2));
                } catch (Exception ex) {
                    // Entries that cannot be split are skipped.
                    i++;
                    continue;
                }
                // token[0] is the name placed after the head piece in every layout, and it is the
                // whole line for types without a layout.
                String cmd = token[0];
                try {
                    short[] st2;
                    int i2;
                    String head;
                    StringBuffer buffer;
                    String line;
                    // The type number picks the layout. Types 0 to 5 read token[2] and token[3],
                    // so an entry of those types with fewer than four fields throws inside this
                    // try and adds no line, while any other number needs only two fields.
                    int j2 = Resources.parseNumber(token[1]);
                    if (j2 == 0) {
                        st2 = shortTable();
                        i2 = keyOf(Constants.typeZeroHeadKey());
                        // Every layout follows the same frame: a decoded head joined to the name,
                        // decoded pieces with one textTable entry between them, token[2] passed
                        // through Guard.formatValue, textTable()[0], a decoded tail, then token[3]
                        // as given.
                        head = Constants.asString(Guard.append(new StringBuffer(
                                sliceOne(st2, 0x1ab643 ^ keyOf(GameState.typeZeroHeadStart()), 0x1ac264 ^ keyOf(Constants.typeZeroHeadCount()), 0x1ab074 ^ i2)), cmd));
                        // Types 0 and 4 put their textTable entry straight after the head and use
                        // one decoded piece fewer than types 1, 2, 3 and 5, which insert theirs
                        // after a first decoded piece.
                        buffer = Guard.append(new StringBuffer(ListUtil.textOf(head)), Resources.textTable()[1]);
                        st2 = shortTable();
                        i2 = keyOf(Constants.typeZeroFirstKey());
                        buffer = Guard.append(Guard.append(buffer, sliceOne(st2,
                                0x1aa804 ^ keyOf(GameState.typeZeroFirstStart()),
                                0x1abdc5 ^ keyOf(Resources.typeZeroFirstCount()),
                                0x1aa2e2 ^ i2)),
                                Guard.formatValue(token[2]));
                        st2 = shortTable();
                        i2 = keyOf(GameState.typeZeroSecondKey());
                        buffer = Guard.append(Guard.append(buffer, sliceFour(st2,
                                0x1aa79e ^ keyOf(Constants.typeZeroSecondStart()),
                                0x1aaee3 ^ keyOf(Guard.typeZeroSecondCount()),
                                0x1ab82d ^ i2)),
                                Resources.textTable()[0]);
                        st2 = shortTable();
                        i2 = keyOf(GameState.typeZeroTailKey());
                        line = Constants.asString(Guard.append(Guard.append(buffer, sliceOne(st2,
                                0x1abe67 ^ keyOf(Resources.typeZeroTailStart()),
                                0x1ab9cc ^ keyOf(ListUtil.typeZeroTailCount()),
                                0x1aca8a ^ i2)),
                                token[3]));
                    } else if (j2 == 1) {
                        st2 = shortTable();
                        i2 = keyOf(ListUtil.typeOneHeadKey());
                        // Type 1 uses textTable()[2]; types 2, 3, 4 and 5 use indexes 3, 4, 5 and
                        // 6 in the same role.
                        head = Constants.asString(Guard.append(new StringBuffer(
                                sliceTwo(st2, 0x1abe56 ^ keyOf(Resources.typeOneHeadStart()), 0x1aba28 ^ keyOf(Constants.typeOneHeadCount()), 0x1ab658 ^ i2)), cmd));
                        buffer = new StringBuffer(ListUtil.textOf(head));
                        st2 = shortTable();
                        i2 = keyOf(Constants.typeOneFirstKey());
                        buffer = Guard.append(Guard.append(buffer, sliceTwo(st2,
                                0x1ac521 ^ keyOf(Constants.typeOneFirstStart()),
                                0xdc64 ^ keyOf(GameState.typeOneFirstCount()),
                                0xd427 ^ i2)),
                                Resources.textTable()[2]);
                        st2 = shortTable();
                        i2 = keyOf(Geometry.typeOneSecondKey());
                        // The start value here comes from GameState.separatorCount(), the same
                        // accessor that sets the count of the entry separator, so changing it
                        // moves both.
                        buffer = Guard.append(Guard.append(buffer, sliceSix(st2,
                                0x1aab4a ^ keyOf(GameState.separatorCount()),
                                0x1ac16d ^ keyOf(GameState.typeOneSecondCount()),
                                0x1ab0b5 ^ i2)),
                                Guard.formatValue(token[2]));
                        st2 = shortTable();
                        i2 = keyOf(GameState.typeOneThirdKey());
                        buffer = Guard.append(Guard.append(buffer, sliceThree(st2,
                                0x1abe2e ^ keyOf(ListUtil.typeOneThirdStart()),
                                0x1ac169 ^ keyOf(Constants.typeOneThirdCount()),
                                0x1ab82f ^ i2)),
                                Resources.textTable()[0]);
                        st2 = shortTable();
                        i2 = keyOf(Guard.typeOneTailKey());
                        line = Constants.asString(Guard.append(Guard.append(buffer, sliceThree(st2,
                                0x1ab2e8 ^ keyOf(Constants.typeOneTailStart()),
                                0x1aba09 ^ keyOf(Guard.typeOneTailCount()),
                                0x1aa0e7 ^ i2)),
                                token[3]));
                    } else if (j2 == 2) {
                        st2 = shortTable();
                        i2 = keyOf(Resources.typeTwoHeadKey());
                        head = Constants.asString(Guard.append(new StringBuffer(
                                sliceOne(st2, 0x1ac22f ^ keyOf(Resources.typeTwoHeadStart()), 0xdcda ^ keyOf(Geometry.typeTwoHeadCount()), 0x1ab6a3 ^ i2)), cmd));
                        buffer = new StringBuffer(ListUtil.textOf(head));
                        st2 = shortTable();
                        i2 = keyOf(Geometry.typeTwoFirstKey());
                        buffer = Guard.append(Guard.append(buffer, sliceThree(st2,
                                0x1ab730 ^ keyOf(Guard.typeTwoFirstStart()),
                                0x1ac5a9 ^ keyOf(GameState.typeTwoFirstCount()),
                                0x1ab9ce ^ i2)),
                                Resources.textTable()[3]);
                        st2 = shortTable();
                        i2 = keyOf(GameState.typeTwoSecondKey());
                        buffer = Guard.append(Guard.append(buffer, sliceTwo(st2,
                                0x1aabac ^ keyOf(Geometry.typeTwoSecondStart()),
                                0x1ab2bf ^ keyOf(GameState.typeTwoSecondCount()),
                                0x1acfb8 ^ i2)),
                                Guard.formatValue(token[2]));
                        st2 = shortTable();
                        i2 = keyOf(ListUtil.typeTwoThirdKey());
                        buffer = Guard.append(Guard.append(buffer, sliceFive(st2,
                                0x1aa710 ^ keyOf(GameState.typeTwoThirdStart()),
                                0x1ab684 ^ keyOf(Constants.typeTwoThirdCount()),
                                0x1ac09a ^ i2)),
                                Resources.textTable()[0]);
                        st2 = shortTable();
                        i2 = keyOf(GameState.typeTwoTailKey());
                        line = Constants.asString(Guard.append(Guard.append(buffer, sliceOne(st2,
                                0x1aaaed ^ keyOf(Constants.typeTwoTailStart()),
                                0xdc44 ^ keyOf(GameState.typeTwoTailCount()),
                                0x1aadfe ^ i2)),
                                token[3]));
                    } else if (j2 == 3) {
                        st2 = shortTable();
                        i2 = keyOf(Guard.typeThreeHeadKey());
                        head = Constants.asString(Guard.append(new StringBuffer(
                                sliceSix(st2, 0x1aa7d6 ^ keyOf(Geometry.typeThreeHeadStart()), 0x1abe0a ^ keyOf(Guard.typeThreeHeadCount()), 0x1aa55e ^ i2)), cmd));
                        buffer = new StringBuffer(ListUtil.textOf(head));

                        st2 = shortTable();
                        i2 = keyOf(Constants.typeThreeFirstKey());
                        buffer = Guard.append(Guard.append(buffer, sliceSix(st2,
                                0x1aaadf ^ keyOf(ListUtil.typeThreeFirstStart()),
                                0x1aa79e ^ keyOf(Geometry.typeThreeFirstCount()),
                                0x1ac1a4 ^ i2)),
                                Resources.textTable()[4]);

                        st2 = shortTable();
                        i2 = keyOf(Resources.typeThreeSecondKey());
                        buffer = Guard.append(Guard.append(buffer, sliceFour(st2,
                                0x1ac59e ^ keyOf(Constants.typeThreeSecondStart()),
                                0xdc5c ^ keyOf(GameState.typeThreeSecondCount()),
                                0x1abb1e ^ i2)),
                                Guard.formatValue(token[2]));

                        st2 = shortTable();
                        i2 = keyOf(GameState.typeThreeThirdKey());
                        // The count for this piece comes from Constants.typeOneTailStart(), which
                        // also places the type 1 tail, so that accessor affects both layouts.
                        buffer = Guard.append(Guard.append(buffer, sliceFive(st2,
                                0x1ab63f ^ keyOf(Resources.typeThreeThirdStart()),
                                0x1ab2e4 ^ keyOf(Constants.typeOneTailStart()),
                                0xda74 ^ i2)),
                                Resources.textTable()[0]);

                        st2 = shortTable();
                        i2 = keyOf(GameState.typeThreeTailKey());
                        line = Constants.asString(Guard.append(Guard.append(buffer, sliceFive(st2,
                                0x1ac57e ^ keyOf(Geometry.typeThreeTailStart()),
                                0x1ac1eb ^ keyOf(Geometry.typeThreeTailCount()),
                                0x1aa77c ^ i2)),
                                token[3]));

                    } else if (j2 == 4) {
                        st2 = shortTable();
                        i2 = keyOf(ListUtil.typeFourHeadKey());
                        // The count for this head comes from Constants.typeOneHeadCount(), and the
                        // next piece takes its key from Guard.typeOneTailKey(), so those accessors
                        // shape both type 1 and type 4 lines.
                        head = Constants.asString(Guard.append(new StringBuffer(
                                sliceFour(st2, 0xdc1f ^ keyOf(Geometry.typeFourHeadStart()), 0x1aba28 ^ keyOf(Constants.typeOneHeadCount()), 0x1aaba4 ^ i2)), cmd));

                        buffer = Guard.append(new StringBuffer(ListUtil.textOf(head)), Resources.textTable()[5]);

                        st2 = shortTable();
                        i2 = keyOf(Guard.typeOneTailKey());
                        buffer = Guard.append(Guard.append(buffer, sliceFive(st2,
                                0x1ac1b0 ^ keyOf(Constants.typeFourFirstStart()),
                                0x1abde5 ^ keyOf(GameState.typeFourFirstCount()),
                                0x1aac6c ^ i2)),
                                Guard.formatValue(token[2]));

                        st2 = shortTable();
                        i2 = keyOf(Constants.typeFourSecondKey());
                        buffer = Guard.append(Guard.append(buffer, sliceThree(st2,
                                0x1ac9ff ^ keyOf(Resources.typeFourSecondStart()),
                                0x1ab6fc ^ keyOf(Resources.typeFourSecondCount()),
                                0x1aaf39 ^ i2)),
                                Resources.textTable()[0]);

                        st2 = shortTable();
                        i2 = keyOf(Resources.typeFourTailKey());
                        line = Constants.asString(Guard.append(Guard.append(buffer, sliceOne(st2,
                                0x1aab63 ^ keyOf(Constants.typeFourTailStart()),
                                0x1aa81b ^ keyOf(ListUtil.typeFourTailCount()),
                                0x1acb8b ^ i2)),
                                token[3]));

                    } else {
                        // Unknown types keep the plain name.
                        line = cmd;
                        // Type 5 replaces the default set just above with a full layout; any other
                        // number keeps the bare name, so an entry typed 7 adds just its name and
                        // the line ending.
                        if (j2 == 5) {
                            st2 = shortTable();
                            i2 = keyOf(Constants.typeFiveHeadKey());
                            head = Constants.asString(Guard.append(new StringBuffer(
                                    sliceThree(st2, 0x1aaf1e ^ keyOf(Constants.typeFiveHeadStart()), 0x1aaea3 ^ keyOf(Constants.typeFiveHeadCount()), 0x1aba7d ^ i2)), cmd));
                            buffer = new StringBuffer(ListUtil.textOf(head));

                            st2 = shortTable();
                            i2 = keyOf(GameState.typeFiveFirstKey());
                            buffer = Guard.append(Guard.append(buffer, sliceFour(st2,
                                    0x1ac14d ^ keyOf(GameState.typeOneSecondCount()),
                                    0x1aba47 ^ keyOf(ListUtil.typeFiveFirstCount()),
                                    0xdf26 ^ i2)),
                                    Resources.textTable()[6]);

                            st2 = shortTable();
                            i2 = keyOf(GameState.typeFiveSecondKey());
                            buffer = Guard.append(Guard.append(buffer, sliceFive(st2,
                                    0x1ac5c3 ^ keyOf(Guard.typeFiveSecondStart()),
                                    0x1ac16b ^ keyOf(Constants.typeFiveSecondCount()),
                                    0x1ab1ef ^ i2)),
                                    Guard.formatValue(token[2]));

                            st2 = shortTable();
                            i2 = keyOf(Guard.typeFiveThirdKey());
                            buffer = Guard.append(Guard.append(buffer, sliceFive(st2,
                                    0x1aa7fe ^ keyOf(Constants.typeFiveThirdStart()),
                                    0x1aaf24 ^ keyOf(Constants.typeFiveThirdCount()),
                                    0xd829 ^ i2)),
                                    Resources.textTable()[0]);

                            st2 = shortTable();
                            i2 = keyOf(ListUtil.typeFiveTailKey());
                            line = Constants.asString(Guard.append(Guard.append(buffer, sliceThree(st2,
                                    0x1aa7c4 ^ keyOf(Guard.typeFiveTailStart()),
                                    0x1aaf5d ^ keyOf(GameState.typeFiveTailCount()),
                                    0x1ac3bf ^ i2)),
                                    token[3]));
                        }
                    }

                    // The current text is fetched through GameState.resultOf(this) rather than
                    // read directly, and the finished line plus a decoded line ending is appended
                    // to it.
                    StringBuffer cur2 = new StringBuffer(ListUtil.textOf(GameState.resultOf(this)));
                    cur2 = Guard.append(cur2, line);
                    st2 = shortTable();
                    i2 = keyOf(Resources.lineEndKey());
                    // result is assigned only after the whole line is built, so an exception
                    // anywhere in the entry leaves result exactly as it was before that entry.
                    result = Constants.asString(Guard.append(cur2, sliceTwo(st2,
                            0x1aaea7 ^ keyOf(Geometry.lineEndStart()),
                            0x1ab6e3 ^ keyOf(ListUtil.lineEndCount()),
                            0x1ace46 ^ i2)));
                } catch (Exception ex) {
                    // Entries that fail to parse are skipped.
                }
            }

            // Reached after both blank and processed entries, including those whose parsing
            // failed.
            i++;
        }
    }

    public static void clears()
    {
        // After this shortTable returns null until cinitclone runs again.
        shortData = null;
    }

    static {
        // Registration with Static runs first, then the table is built, both once when the class
        // is initialised.
        Static.regClass(103);
        cinitclone();
    }

    public static void cinitclone()
    {
        // Each call assigns a new array, so calling it after clears restores the table, while
        // arrays handed out earlier by shortTable keep their own contents.
        shortData = new short[]{2449, 1862, 1684, 1735, 1474, 2770, 3047, 2853,
                1339, 1385, 2147, 1584, 2661, 2910, 1158, 1239, 971, 2609, 1463,
                2566, 2562, 2640, 2062, 1339, 1781, 2555, 1126, 1076, 2005,
                1223, 2656, 1148, 1069, 804, 2986, 1239, 2582};
    }
}
